#!/bin/bash
# aapt v1 (Debian): compile app + sanitized AAR resources, generate R.java for app and library packages
set -euo pipefail
BASE="$1"; OUT="$2"; HERE="$(cd "$(dirname "$0")" && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$OUT/generated-sources/r" "$OUT/aar/main"
[ -s "$OUT/framework-res.dump" ] || aapt dump resources "$FW" > "$OUT/framework-res.dump"
LIBS=(); PKGS=()
for d in "$OUT"/aar/main/*/; do
  d="${d%/}"
  [ -f "$d/AndroidManifest.xml" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  LIBS+=("$(basename "$d")=$d/res"); PKGS+=("$pkg")
done
RES_ARGS=(-S "$BASE/src/main/res" -S "$BASE/example/res")   # example/res: the example host's layout
if [ ${#LIBS[@]} -gt 0 ]; then
  python3 "$HERE/sanitize-res.py" "$OUT/framework-res.dump" "$OUT/res-sane" "${LIBS[@]}"
  for l in "${LIBS[@]}"; do RES_ARGS+=(-S "$OUT/res-sane/${l%%=*}/res"); done
  RES_ARGS+=(-S "$OUT/res-sane/_extra/res")
fi
# assets: AAR assets (e.g. libphonenumber metadata, ML Kit models) + app assets merged into one -A dir (app wins)
rm -rf "$OUT/merged-assets"; mkdir -p "$OUT/merged-assets"
for d in "$OUT"/aar/main/*/assets; do [ -d "$d" ] && cp -r "$d"/. "$OUT/merged-assets"/; done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets"/. "$OUT/merged-assets"/
ASSETS=(); [ -n "$(ls -A "$OUT/merged-assets")" ] && ASSETS=(-A "$OUT/merged-assets")
PKGS+=(com.bravirex.metamap_sdk)   # the verification-flow SDK reads the same resources through its own R
PKGS+=(com.telrofen.model_id_face_detection com.telrofen.model_face_recognition com.telrofen.model_liveness_detection)   # the maker's model libraries (stand-in models in src/main/res/raw)
EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" "${EXTRA[@]}" \
  --min-sdk-version 21 --target-sdk-version 35
python3 "$HERE/fix-r.py" "$OUT/generated-sources/r"
echo "aapt: $(find "$OUT/generated-sources/r" -name R.java | wc -l) R.java files, $(stat -c %s "$OUT/resources.ap_") bytes resources.ap_"
