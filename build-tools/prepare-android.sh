#!/usr/bin/env bash
# Runs at generate-sources: unpacks the AARs' classes, compiles the resources with aapt into R and
# target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar" "$t/aar-test"

unpack() { # $1 aar file, $2 unpack dir, $3 classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$2/$name
  mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$3"; fi
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3"; done
  rm -f "$3/META-INF/MANIFEST.MF"
}
for a in "$t"/aar-files/main/*.aar; do [ -f "$a" ] && unpack "$a" "$t/aar" "$t/classes"; done
for a in "$t"/aar-files/test/*.aar; do [ -f "$a" ] && unpack "$a" "$t/aar-test" "$t/test-classes"; done

# aapt 1 cannot read some aapt2-built AAR resources; rewrite those forms.
for d in "$t"/aar/*/res; do
  [ -d "$d" ] || continue
  find "$d" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]+)"\s*/>|<attr name="\1"/>|g' {} +
  find "$d" -path '*/layout*' -name '*.xml' -exec sed -i -E 's|"@id/|"@+id/|g' {} +
done

resargs=(-S src/main/res)
pkgs=()
for d in "$t"/aar/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resargs+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resargs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.ai.voa
PROPS
