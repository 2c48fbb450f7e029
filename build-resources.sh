#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources): unpacks each AAR that Maven copied, puts its
# classes in the class output folder, and has Debian's aapt compile the app's res/ and assets/
# with every AAR's res/ into R.java files and a resource apk for Robolectric.
# Arguments: AAR folder, class output folder, R.java folder, resource apk, framework-res.apk.
set -eu
aars=$1 classes=$2 gen=$3 apk=$4 framework=$5
main=$(cd "$(dirname "$0")" && pwd)/src/main
mkdir -p "$classes" "$gen"
res=(-S "$main/res") packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" "${res[@]}" -A "$main/assets" \
  -I "$framework" -J "$gen" -F "$apk" --extra-packages "$extra"
