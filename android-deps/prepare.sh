#!/usr/bin/env bash
# Turns the copied AARs and jars in TARGET/libs into one class folder (TARGET/classes) plus the
# libraries' R classes (TARGET/generated-sources/r) and their compiled resources (TARGET/resources.ap_),
# so that the overlay compiles against them and Robolectric runs them.
# Needs Debian's aapt, android-framework-res and unzip.
set -euo pipefail
target=$1
here=$(cd "$(dirname "$0")" && pwd)
# Up to date: nothing to redo until this script or the app manifest changes.
if [ "$target/resources.ap_" -nt "$0" ] && [ "$target/resources.ap_" -nt "$here/../stubs/AndroidManifest.xml" ]; then exit 0; fi
libs=$target/libs
classes=$target/classes
work=$target/aar
gen=$target/generated-sources/r
rm -rf "$work" "$gen" && mkdir -p "$classes" "$work" "$gen"

packages=()
res_args=()
for lib in "$libs"/*; do
  name=$(basename "$lib")
  case "$name" in
    *.jar) unzip -qo "$lib" -d "$classes" ;;
    *.aar)
      dir=$work/${name%.aar}
      unzip -qo "$lib" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      packages+=("$pkg")
      if [ -d "$dir/res" ]; then
        # aapt v1 reads neither <id name=".."/> nor android:lStar (newer than its framework-res).
        find "$dir/res" -name '*.xml' -exec sed -i \
          -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' \
          -e 's#<item name="android:lStar"[^<]*</item>##g' \
          -e 's#\s*android:lStar="[^"]*"##g' -e 's#<attr name="android:lStar"/>##g' {} +
        res_args+=(-S "$dir/res")
      fi
      ;;
  esac
done

rm -f "$classes"/module-info.class "$classes"/META-INF/MANIFEST.MF "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$here/../stubs/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
