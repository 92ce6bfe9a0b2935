#!/bin/bash
# Run by Maven (maven-antrun-plugin, generate-sources, with JETIFIER_CP set) after
# dependency:build-classpath has listed every AAR (transitive too) in target/aars.txt
# (test-only ones in target/aars-test.txt). Needs: apt-get install -y aapt android-framework-res
#  1. unzips each AAR to target/aar/<name>/ (jetifying pre-AndroidX ones), puts its classes.jar
#     and libs/*.jar into target/classes (test-only AARs: target/test-classes)
#  2. aapt 1: R.java for the app package and for each AAR package whose R is used by library
#             code -> target/generated-sources/aapt; compiled resources + manifest -> target/resources.ap_
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$PWD/src/main/AndroidManifest.xml
# packages whose R.java is committed in src/main/java (ids pinned by res/values/public.xml)
SKIP_R=" me.dm7.barcodescanner.core me.dm7.barcodescanner.zxing "

command -v aapt >/dev/null && [ -f $FRAMEWORK ] || {
  echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$GEN" && mkdir -p "$GEN" $T/classes $T/test-classes/com/android/tools $T/assets

# 1. classes (META-INF kept: Kotlin needs META-INF/*.kotlin_module for top-level functions)
AARDIRS=()
unpack() { # $1 = list of .aar files, $2 = classes dir
  [ -s "$1" ] || return 0
  for a in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$(dirname "$(dirname "$(dirname "$a")")")")-$(basename "$a" .aar)  # <group tail>-<artifact>-<version>
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    # a pre-AndroidX AAR (its classes use android.support.*): rewrite it to androidx.*, as Gradle's Jetifier does
    # (not androidx's own AARs: core and browser keep some AIDL classes in android.support.* on purpose)
    if [[ "$a" != */androidx/* ]] && [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac 'android/support/')" != 0 ]; then
      j=$T/jetified/$(basename "$a"); mkdir -p $T/jetified
      java -cp "${JETIFIER_CP:?run from Maven}" tools/Jetify.java "$a" "$j"
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$j" -d "$d"; echo "jetified $(basename "$a")"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    [ "$2" = $T/classes ] && AARDIRS+=("$d")
    # aapt 1 dialect (AAR res is written for aapt 2): <id name=x/> -> <item type="id" name=x/>; no format= on android: attrs in styleables
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # aapt 1 wants an id declared before an @id/ use: make every use in layouts etc. a declaration
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  done
  return 0
}
unpack $T/aars.txt $T/classes
unpack $T/aars-test.txt $T/test-classes

# 2. resources: app res first (it wins), then each AAR's res
RES=(); [ -d src/main/res ] && RES+=(-S src/main/res)
PKGS=()
# only packages whose R some library class uses (most AARs use none): less R.java to compile
USED_R=" $(for d in "${AARDIRS[@]}"; do [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar"; done |
  grep -ao '[A-Za-z0-9_/]*/R\$[a-z]' | sed 's#/R\$.##' | sort -u | tr / . | tr '\n' ' ') "
for d in "${AARDIRS[@]}"; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [[ "$SKIP_R" != *" $p "* ]] && [[ "$USED_R" == *" $p "* ]] && PKGS+=("$p")
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I $FRAMEWORK "${RES[@]}" -A $T/assets \
  -J "$GEN" --extra-packages "$EXTRA" -F $T/resources.ap_

# 3. Robolectric 4.18.1 reads only these 3 keys (assets come from the .ap_, packed by -A)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "aapt: R for $APP_PKG + ${#PKGS[@]} AAR packages, $(( ${#RES[@]} / 2 )) res dirs"
