#!/usr/bin/env python3
"""Flat Gradle-like (highest version wins) resolution of AndroidX/Google AAR graphs for Maven.
Maven's own resolver fails on them: hard ranges like [1.2.0] conflict, and many POMs declare AAR
artifacts without <type>aar</type> (Maven then looks for a .jar that does not exist).
Usage: resolve-android-deps.py roots.txt > flat.txt   (roots: g:a:v per line; '#' comments)
Output: g:a:v:type lines (type aar|jar), for maven-dependency-plugin:copy artifactItems."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
M2 = os.path.expanduser('~/.m2/repository')
# kotlin-stdlib etc. come from the project's own Kotlin version; org.json is Android's own; junit/hamcrest are test-only
SKIP_GROUPS = ('org.jetbrains.kotlin', 'org.json', 'junit', 'org.hamcrest')
# Compose/Lifecycle Multiplatform (JetBrains) re-publish AndroidX for non-Android targets; on Android they map to androidx.*
SKIP_PREFIXES = ('org.jetbrains.compose', 'org.jetbrains.androidx', 'org.jetbrains.skiko')
NS = '{http://maven.apache.org/POM/4.0.0}'

def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(coords):
    def one(c):
        g, a, v = c
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, timeout=300)
        p = pom_path(g, a, v)
        if os.path.exists(p) and not os.path.exists(p[:-4] + '.module'):
            s = open(p, encoding='utf-8').read()
            if 'published-with-gradle-metadata' in s and '<packaging>aar</packaging>' not in s:
                subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:module', '-Dtransitive=false'],
                               stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, timeout=300)
    with ThreadPoolExecutor(8) as ex: list(ex.map(one, coords))
    for c in coords: one(c)   # serial retry: parallel mvn runs sometimes lose a download

def vkey(v):
    parts = re.split(r'[.\-]', v); key = []
    for p in parts:
        if p.isdigit(): key.append((2, int(p), ''))
        else:
            m = re.match(r'(alpha|beta|rc)(\d*)', p)
            key.append((0 if not m else 1, {'alpha': 0, 'beta': 1, 'rc': 2}.get(m.group(1), 0) if m else 0, p) if m else (1, 0, p))
    return key
def vmax(a, b): return a if vkey(a) >= vkey(b) else b

def clean_version(v):
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)(,.*)?[\])]$', v)
    if m: v = m.group(1) or (m.group(2) or '').strip(',])')
    return v.strip()

POMS = {}
CONS = {}
def parse(g, a, v):
    k = (g, a, v)
    if k in POMS: return POMS[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): POMS[k] = None; return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.find(NS + n).text.strip() if e.find(NS + n) is not None and e.find(NS + n).text else None)
    props = {'project.version': v, 'pom.version': v}
    pr = root.find(NS + 'properties')
    if pr is not None:
        for e in pr: props[e.tag.replace(NS, '')] = (e.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            scope = t(d, 'scope') or 'compile'; opt = t(d, 'optional') == 'true'
            if scope not in ('compile', 'runtime') or opt: continue
            dv = t(d, 'version')
            if not dv: continue
            deps.append((sub(t(d, 'groupId')), sub(t(d, 'artifactId')), clean_version(sub(dv))))
    cons = []
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None and dm.find(NS + 'dependencies') is not None:
        for d in dm.find(NS + 'dependencies').findall(NS + 'dependency'):
            if (t(d, 'scope') or '') == 'import' or not t(d, 'version'): continue
            cons.append((sub(t(d, 'groupId')), sub(t(d, 'artifactId')), clean_version(sub(t(d, 'version')))))
    pk = t(root, 'packaging') or 'jar'
    mod = p[:-4] + '.module'
    if pk != 'aar' and os.path.exists(mod):   # Kotlin Multiplatform root: follow Gradle metadata to the Android/JVM variant
        import json
        best = None
        for var in json.load(open(mod)).get('variants', []):
            at = var.get('available-at'); attrs = var.get('attributes', {})
            if not at or attrs.get('org.gradle.usage') not in ('java-runtime', 'kotlin-runtime'): continue
            plat = attrs.get('org.jetbrains.kotlin.platform.type')
            rank = {'androidJvm': 2, 'jvm': 1}.get(plat, 0)
            if rank and (best is None or rank > best[0]): best = (rank, (at['group'], at['module'], at['version']))
        if best: deps.append(best[1]); pk = 'pom'
    POMS[k] = (pk, deps, cons)
    return POMS[k]

def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if line: g, a, v = line.split(':')[:3]; roots.append((g, a, v))
    chosen = {}
    for g, a, v in roots: chosen[(g, a)] = vmax(chosen.get((g, a), v), v)
    while True:
        seen = set(); order = []; changed = False
        frontier = [(g, a) for g, a, _ in roots]
        while frontier:
            fetch([(g, a, chosen[(g, a)]) for g, a in frontier])
            nxt = []
            for g, a in frontier:
                if (g, a) in seen: continue
                seen.add((g, a)); order.append((g, a))
                info = parse(g, a, chosen[(g, a)])
                if info is None: print(f'# MISSING POM {g}:{a}:{chosen[(g, a)]}', file=sys.stderr); continue
                for cg, ca, cv in info[2]:   # Gradle-style constraints (same-family alignment)
                    if cg in SKIP_GROUPS: continue
                    CONS[(cg, ca)] = vmax(CONS.get((cg, ca), cv), cv)
                for dg, da, dv in info[1]:
                    if dg in SKIP_GROUPS or dg.startswith(SKIP_PREFIXES): continue
                    old = chosen.get((dg, da))
                    new = vmax(old, dv) if old else dv
                    if (dg, da) in CONS: new = vmax(new, CONS[(dg, da)])
                    if old and new != old: changed = True
                    chosen[(dg, da)] = new
                    if (dg, da) not in seen: nxt.append((dg, da))
            frontier = nxt
        for ga in list(chosen):
            if ga in seen and ga in CONS and vmax(chosen[ga], CONS[ga]) != chosen[ga]:
                chosen[ga] = CONS[ga]; changed = True
        if not changed: break
    for g, a in sorted(order):
        v = chosen[(g, a)]; info = parse(g, a, v)
        if info is None: print(f'{g}:{a}:{v}:MISSING'); continue
        pk, deps, _ = info
        if pk == 'pom': continue
        if any(dg == g and da in (a + '-android', a + '-jvm', a + '-desktop') for dg, da, _ in deps):
            continue  # KMP root: classes live in the -android / -jvm artifact it points to
        print(f"{g}:{a}:{v}:{'aar' if pk == 'aar' else 'jar'}")

main()
