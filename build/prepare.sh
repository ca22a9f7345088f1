#!/usr/bin/env bash
# Unpacks the AAR dependencies, links the app's resources with aapt (R classes and the
# resource apk Robolectric loads) and lays out the sources that are compiled: everything
# under src/main/java and stubs/sdk except the files listed in build/excluded.txt.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: unpack once, make their resources readable by aapt (v1), put their classes on the class path.
mkdir -p "$target/aar-unpacked" "$target/aar-classes" "$target/classes"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-unpacked/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/aar-classes"
  done
  touch "$dir/.done"
done
cp -r "$target/aar-classes/." "$target/classes/"

# 2. Resources: ids that AAR layouts reference before they declare them, then aapt.
ids=$target/aar-ids/res/values
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' "$target"/aar-unpacked/*/res 2>/dev/null | sort -u | sed -E 's#@id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'
} > "$ids/aar_ids.xml"
res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar-unpacked/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
res_args+=(-S "$target/aar-ids/res")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --min-sdk-version 21 --target-sdk-version 34 2>&1 | { grep -v "nothing matches overlay" || true; }

# 3. Sources that take part in the build.
rm -rf "$target/build-src"; mkdir -p "$target/build-src"
cp -r "$base/src/main/java" "$target/build-src/main"
cp -r "$base/stubs/sdk" "$target/build-src/stubs"
{ grep -vE '^\s*(#|$)' "$base/build/excluded.txt" || true; } | while read -r file; do
  rm -rf "$target/build-src/main/$file"
done
