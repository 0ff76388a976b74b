#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aar) onto the class path and links the app's resources
# with Debian's aapt: R.java for the app and each library, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/unpacked"
mkdir -p "$t/aar/unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res=()
packages=()
for aar in "$t"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/unpacked/$name"
  unzip -qo "$aar" -d "$dir"
  # Test-only AARs (Robolectric's androidx.test) go on the test class path alone.
  out="$t/classes"
  [ -f "$t/aar/main/$name.aar" ] || out="$t/test-classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$out" -x 'META-INF/*'
  done
  if [ "$out" = "$t/classes" ] && [ -d "$dir/res" ]; then
    # aapt 10 takes neither a format on android: attrs nor <id> tags in values.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
      -e 's/<id name=/<item type="id" name=/' {} +
    res+=(-S "$dir/res")
    packages+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -E 's/<!--([^-]|-[^-])*-->//g; s/.*<manifest[^>]* package="([^"]*)".*/\1/')")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$t/resources.ap_"
