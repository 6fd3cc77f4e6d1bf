#!/usr/bin/env python3
"""Copies src/main/java into the staged source folder the compilers read, leaving out every file named in
build/excluded-sources.txt (the ONE list of files still out of the build; paths relative to src/main/java).
usage: stage-sources.py BASEDIR OUTDIR"""
import os, shutil, sys
base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src', 'main', 'java')
excluded = set()
for line in open(os.path.join(base, 'build', 'excluded-sources.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        excluded.add(line)
shutil.rmtree(out, ignore_errors=True)
kept = 0
for dp, _, fs in os.walk(src):
    for f in fs:
        rel = os.path.relpath(os.path.join(dp, f), src)
        if rel in excluded or not f.endswith(('.kt', '.java')):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))
        kept += 1
missing = sorted(e for e in excluded if not os.path.exists(os.path.join(src, e)))
if missing:
    sys.exit('excluded-sources.txt names files that do not exist: ' + ', '.join(missing))
print(f'stage-sources: {kept} files staged, {len(excluded)} left out')
