#!/bin/bash
# Generates R.java (the app's, and one small R per library or extra package that extends it) and
# target/android/resources.ap_ with Debian's aapt 10.
# Args: <basedir> <target dir> <framework-res.apk> <extra packages, colon separated>
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3; EXTRA=$4
AAR=$TARGET/aar; GEN=$TARGET/generated-sources/r; OUT=$TARGET/android
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
rm -rf "$GEN" "$OUT" "$AAR"; mkdir -p "$GEN" "$OUT" "$AAR" "$TARGET/classes"

# unpack each AAR: classes.jar (+ libs/*.jar) into target/classes, res/manifest/R.txt into target/aar/<name>/
for a in "$TARGET"/aars/*.aar; do
  [ -e "$a" ] || continue
  d="$AAR/$(basename "$a" .aar)"; mkdir -p "$d"
  unzip -q -o "$a" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$TARGET/classes"
  done
done

# make AAR resources digestible for aapt v1 (AARs are built for aapt2)
if compgen -G "$AAR/*/res" >/dev/null; then
  find "$AAR"/*/res -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
       -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  find "$AAR"/*/res -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$AAR"/*/res -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
fi

S=(-S "$BASE/src/main/res")          # app resources first = highest priority
PKGS=()
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
PKGS+=(${EXTRA//:/ })

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${S[@]}" "${ASSETS[@]}" -J "$GEN" \
  --output-text-symbols "$OUT" -F "$OUT/resources.ap_"

# The app R: drop 'final' of the nested classes so that the other packages' R can extend them.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
APP_R="$GEN/${APP_PKG//.//}/R.java"
sed -i -E 's/public static final class ([A-Za-z_]+) \{/public static class \1 {/' "$APP_R"
TYPES=$(sed -n -E 's/^ *public static class ([A-Za-z_]+) \{.*/\1/p' "$APP_R")

# One small R per other package: R$type extends <app>.R$type (static fields resolve through the superclass).
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {";
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$OUT/resources.ap_") bytes resources.ap_"
