#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after dependency:copy-dependencies put
# every AAR file in target/aars/{main,test}/).
#  0. unzips each AAR to target/aars/{main,test}/<artifactId>/;
#  1. puts each AAR's classes.jar + libs/*.jar onto the class paths (unzipped into
#     target/classes for main-scope AARs, target/test-classes for test-scope AARs);
#  2. compiles src/main/res + every AAR's res/ with Debian's aapt (v1) into target/android/resources.ap_
#     and writes R.java for the app package, the extra own packages and every AAR package.
# usage: android-res.sh <basedir> <extra own packages, colon separated>
set -euo pipefail
B=$1; OWN_EXTRA=${2:-}
T=$B/target; AARS=$T/aars; GEN=$T/generated-sources/aapt
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

rm -rf "$GEN" "$T/android"; mkdir -p "$GEN" "$T/android" "$T/classes" "$T/test-classes"

for f in "$AARS"/main/*.aar "$AARS"/test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
done

# aapt v1 cannot read two things that AGP/aapt2 writes into AAR values: <id name=".."/> and
# <attr name="android:x" format=".."/> (a re-declared framework attr with a format) -> rewrite them.
for v in "$AARS"/main/*/res/values*/*.xml; do
  [ -f "$v" ] || continue
  sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#' \
         -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' "$v"
done

# aapt2 accepts an @id/ that a later element declares; aapt v1 wants @+id/ at first use
for v in "$AARS"/main/*/res/layout*/*.xml; do
  [ -f "$v" ] && sed -i 's#"@id/#"@+id/#g' "$v"
done

unjar() { # $1 = dest dir, rest = jars
  local dest=$1; shift
  for j in "$@"; do [ -f "$j" ] && (cd "$dest" && jar xf "$j"); done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
for d in "$AARS"/main/*/; do unjar "$T/classes" "$d"classes.jar "$d"libs/*.jar; done
for d in "$AARS"/test/*/; do [ -d "$d" ] && unjar "$T/test-classes" "$d"classes.jar "$d"libs/*.jar; done

# resource dirs: app first (first -S wins), then the AARs; R for every AAR that has an R.txt
S=(-S "$B/src/main/res"); PKGS=()
[ -n "$OWN_EXTRA" ] && PKGS+=(${OWN_EXTRA//:/ })
for d in "$AARS"/main/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${S[@]}" \
  $([ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets") \
  -I "$FRAMEWORK" \
  -F "$T/android/resources.ap_" -J "$GEN" \
  --extra-packages "$EXTRA"
