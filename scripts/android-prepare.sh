#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): gives the compilers what the Android build would give them.
#  1. the sources of src/main/java less the files that left-out.txt names, in target/build-src;
#  2. the classes of the AAR libraries (copied by maven-dependency-plugin) in target/classes and target/test-classes;
#  3. R for the app and every R package the sources import (aapt --extra-packages), and the resource APK with the
#     manifest and assets that Robolectric's binary resource mode reads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=garmerio.free.vpn.unblock.proxy
R_PACKAGES="ads app app.ads8 app.browser.ui app.dynamiccontent app.resources app.search app.styles app.theme app.ui
  browser com.free.ads com.free.config com.free.p2p com.quarato.feature.browser com.quarato.feature.splash
  fragment.host splashres widget"

# 1. sources
rm -rf $T/build-src && mkdir -p $T/build-src
grep -v -e '^\s*#' -e '^\s*$' left-out.txt | sed 's|^src/main/java/||' > $T/left-out.list || true
cp -a src/main/java/. $T/build-src/
(cd $T/build-src && xargs -r -d '\n' rm -rf -- < ../left-out.list)

# 2. AAR classes
extract() { # aar-folder destination
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    local x=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$x" ]; then
      mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
      # Debian's aapt reads the older resource format: <id> tags as items, no format on android: attrs,
      # fractions as items,
      # ids declared before their first use, nothing past the framework-res of API 29
      find "$x" -path '*/res/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' -e '/<attr name="android:lStar"\/>/d' \
        -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g' {} +
      find "$x" -path '*/res/*-v3[0-9]*' -prune -exec rm -rf {} +
      find "$x" -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
mkdir -p $T/classes $T/test-classes
extract $T/aar/main $T/classes
mkdir -p $T/aar/test-only
for a in $T/aar/test/*.aar; do
  if [ ! -f "$T/aar/main/$(basename "$a")" ]; then cp "$a" $T/aar/test-only/; fi
done
extract $T/aar/test-only $T/test-classes

# 3. R and the resource APK
res_args=() extra=$R_PACKAGES
for x in $T/aar-x/*/; do
  n=$(basename "$x")
  [ -f "$T/aar/main/$n.aar" ] || continue
  if [ -d "$x/res" ]; then res_args+=(-S "$x/res"); fi
  extra="$extra $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"
done
extra=$(echo $extra | tr ' ' '\n' | sort -u | paste -sd:)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I $FW --extra-packages "$extra" -F $T/resources.apk
# androidx.core reads android:lStar (API 31), which Debian's framework-res lacks: each R gets it back in its
# ColorStateListItem styleable, in attr-id order, with its index field.
python3 - $T/generated-sources/r <<'PY'
import pathlib, re, sys
LSTAR = 0x01010647
for f in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = f.read_text()
    m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    ids = sorted([int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))] + [LSTAR])
    pos = ids.index(LSTAR)
    s = s[:m.start(1)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + s[m.end(1):]
    s = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', lambda g: g.group(1) + str(int(g.group(2)) + (int(g.group(2)) >= pos)) + ';', s)
    s = s.replace('public static final int ColorStateListItem_alpha = ',
                  'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_alpha = ' % pos, 1)
    f.write_text(s)
PY
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=$APP_PACKAGE
P
