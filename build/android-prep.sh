#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aars, puts their classes on the class path ($1/classes),
# makes their resources readable for Debian's aapt 1 and links them with the app's own into R
# classes ($1/generated-sources/r) and $1/resources.ap_, which Robolectric loads.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
aar=$out/aar
mkdir -p "$aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
stamp=$aar/.stamp
if [ "$(ls -l "$out"/aars)" != "$(cat "$stamp" 2>/dev/null)" ]; then
  rm -rf "$aar"; mkdir -p "$aar"
  for f in "$out"/aars/*.aar; do
    d=$aar/$(basename "$f" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      # aapt 1 and its API 29 framework don't know some newer forms: rewrite them on the copies.
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/s#\s+format="[^"]*"##' \
        -e '/<attr name="android:lStar"/d' -e 's#\s+android:lStar="[^"]*"##g'
      find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  done
  ls -l "$out"/aars > "$stamp"
fi
res=(-S "$top/src/main/res")
pkgs=(com.yalantis.ucrop com.youth.banner)
for d in "$aar"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$extra" -F "$out/resources.ap_"
# The dropped android:lStar (API 31, 0x01010647) goes back into each ColorStateListItem styleable of the
# generated R, so androidx.core finds its field and the attribute resolves at run time.
find "$out/generated-sources/r" -name R.java -print0 | xargs -0 grep -lZ 'int\[\] ColorStateListItem = ' | xargs -0 -r python3 -c '
import re, sys
for path in sys.argv[1:]:
    s = open(path).read()
    m = re.search(r"int\[\] ColorStateListItem = \{([^}]*)\}", s)
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(1))]
    at = sum(1 for i in ids if i < 0x01010647)
    ids.insert(at, 0x01010647)
    s = s[:m.start(1)] + " " + ", ".join("0x%08x" % i for i in ids) + " " + s[m.end(1):]
    s = re.sub(r"(ColorStateListItem_\w+ = )(\d+);", lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ";", s)
    s = s.replace("int[] ColorStateListItem = {", "int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {" % at, 1)
    open(path, "w").write(s)
'
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=app.cylatix.global
PROPS
