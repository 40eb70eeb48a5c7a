#!/usr/bin/env bash
# Runs in the app module's generate-sources; android-deps has already exploded every AAR into android-deps/target/aar/<artifactId>-<version>/.
#  args: MAIN_DIR TARGET APP_PACKAGE ANDROID_ALL_JAR EXPLODED_AARS_DIR (android-deps/target/aar)
#  1. puts test AARs' classes.jar into target/test-classes
#  2. runs Debian's aapt v1 over app res + every library res: R.java for the app and every library package, and a resource APK
#  3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1; TARGET=$2; PKG=$3; ANDROID_ALL=$4; AAR=$5   # BASE: the dir holding AndroidManifest.xml and res/
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# test-scope AARs (androidx.test:monitor): classes straight into target/test-classes
bash "$(dirname "$0")/explode-aars.sh" "$TARGET/aar-files-test" "$TARGET/aar-test" "$TARGET/test-classes"

# --- resources ---
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
RAW=("$BASE/res")
EXTRA=()
# priority: first -S wins in aapt v1. Libraries that override others first (material over appcompat).
ordered=$(ls -d "$AAR"/*/ | awk '{p=5} /\/material-/{p=1} /\/appcompat-[0-9]/{p=2} /\/appcompat-resources-/{p=3} {print p" "$0}' | sort -k1,1n -k2 | cut -d' ' -f2)
for d in $ordered; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RAW+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && EXTRA+=("$p"); fi
done
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)
# rewrite everything aapt v1 (Android 10) cannot read
RES_ARGS=()
for d in $(python3 "$(dirname "$0")/aapt1_compat.py" prepare "$TARGET/res-compat" "$FRAMEWORK" "${RAW[@]}"); do RES_ARGS+=(-S "$d"); done
GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA_PKGS" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"
python3 "$(dirname "$0")/aapt1_compat.py" patch-r "$TARGET/res-compat" "$GEN" "$ANDROID_ALL"

# --- Robolectric config ---
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
PROPS
