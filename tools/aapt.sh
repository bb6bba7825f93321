#!/usr/bin/env bash
# usage: aapt.sh MODULE_DIR AAR_DIR PACKAGE FRAMEWORK_APK MAX_API [LIBRARY_MODULE_DIR...]
# Links the module's res, the res of the library modules it uses and every AAR's (filtered) res in
# ONE aapt run, so that the module's R and the library R classes (the SDK's, androidx.appcompat.R,
# com.google.android.material.R, ...) share one set of ids, and writes what Robolectric needs
# (com/android/tools/test_config.properties). The manifest is merged the way a host's build does:
# the libraries' <application> entries are added and ${applicationId} is filled in.
set -euo pipefail
mod=$(cd "$1" && pwd); aars=$2; pkg=$3; fw=$4; maxapi=$5; shift 5
t=$mod/target; tools=$(dirname "$0")
mkdir -p "$t"
python3 "$tools/filter_res.py" "$aars" "$t/aar-res" --max-api "$maxapi" > "$t/aar-res.txt"
S=(); [ -d "$mod/src/main/res" ] && S+=(-S "$mod/src/main/res")
libs=(); for lib in "$@"; do S+=(-S "$lib/src/main/res"); libs+=("$lib/src/main/AndroidManifest.xml"); done
while IFS=$'\t' read -r p d; do S+=(-S "$d"); done < "$t/aar-res.txt"
python3 - "$mod/src/main/AndroidManifest.xml" "$pkg" "${libs[@]}" > "$t/AndroidManifest.xml" <<'PY'
import re, sys
app = open(sys.argv[1], encoding='utf-8').read()
for lib in sys.argv[3:]:
    body = re.search(r'<application[^>]*>(.*)</application>', open(lib, encoding='utf-8').read(), re.S).group(1)
    app = app.replace('</application>', body + '</application>', 1)
print(app.replace('${applicationId}', sys.argv[2]), end='')
PY
extra=$( (cut -f1 "$t/aar-res.txt"; for lib in "$@"; do grep -o 'package="[^"]*"' "$lib/src/main/AndroidManifest.xml" | cut -d'"' -f2; done) \
  | grep -v '^-$' | grep -vx "$pkg" | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$t/AndroidManifest.xml" "${S[@]}" \
  -I "$fw" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$t/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
echo "aapt: $(echo "$extra" | tr ':' '\n' | wc -l) extra R packages, $(stat -c %s "$t/resources.ap_") bytes of resources"
