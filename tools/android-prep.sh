#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin wrote the lists of
# resolved AAR files (target/aar-main.txt, target/aar-test.txt, ':'-separated, Maven's resolution order).
#  1. unpacks every AAR to target/aar/<name>/
#  2. puts the AARs' classes.jar (+ libs/*.jar) on the class path by extracting them into
#     target/classes (main AARs) or target/test-classes (test AARs such as androidx.test:monitor)
#  3. runs aapt (aapt1) over the app's res/ + the AARs' res/ -> target/resources.ap_ (binary resources,
#     assets) and target/generated-sources/r: R.java for the app package and an R class for every
#     AAR package (AAR classes.jar files ship without their R classes)
#  4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
ASSETS="$BASEDIR/src/main/assets"

command -v "$AAPT" >/dev/null || { echo "aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

AAR_DIR="$TARGET/aar"
GEN="$TARGET/generated-sources/r"
rm -rf "$AAR_DIR" "$GEN"
mkdir -p "$AAR_DIR" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"
ASSET_ARGS=()
if [ -d "$ASSETS" ]; then ASSET_ARGS=(-A "$ASSETS"); fi

extract() { # zip $1 into dir $2; unzip is much faster than one 'jar xf' JVM per file
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

UNPACKED=()
N=0
unpack() { # $1 = list file, $2 = where the classes go; appends the unpacked dirs to UNPACKED
  local list=$1 classes=$2 aar dir jar aars=()
  UNPACKED=()
  [ -s "$list" ] || return 0
  IFS=':' read -r -a aars < "$list" || true   # the list has no trailing newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    # numbered: artifactId-version is not unique (android.arch.core:runtime vs android.arch.lifecycle:runtime)
    N=$((N + 1))
    dir="$AAR_DIR/$(printf '%03d' $N)-$(basename "$aar" .aar)"
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
    UNPACKED+=("$dir")
  done
}

unpack "$TARGET/aar-main.txt" "$TARGET/classes"
MAIN_AARS=("${UNPACKED[@]}")
unpack "$TARGET/aar-test.txt" "$TARGET/test-classes"

RES_ARGS=(-S "$RES")
PKGS=()
for dir in "${MAIN_AARS[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  # every AAR's package gets its own R class (AAR classes.jar ships without R)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)

AAPT_ARGS=(package -f -m --auto-add-overlay --no-version-vectors
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${ASSET_ARGS[@]}" "${RES_ARGS[@]}" -J "$GEN" -F "$TARGET/resources.ap_")
if [ "${FULL_R:-0}" = 1 ]; then
  # plain aapt1: one full ~1 MB R.java per package (66 here: ~15 s of javac)
  "$AAPT" "${AAPT_ARGS[@]}" --extra-packages "$EXTRA"
else
  # same ids, but only the app's R.java is full; every library package gets a thin R whose nested
  # classes extend the app's (library bytecode does getstatic lib/R$attr.x, which the JVM resolves
  # through the superclass). Needs the app's nested R classes non-final.
  "$AAPT" "${AAPT_ARGS[@]}"
  APP_R="$GEN/${APP_PKG//.//}/R.java"
  sed -i 's/^    public static final class \([a-z_]*\) {/    public static class \1 {/' "$APP_R"
  TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
  for pkg in ${EXTRA//:/ }; do
    [ "$pkg" = "$APP_PKG" ] && continue
    mkdir -p "$GEN/${pkg//.//}"
    {
      echo "package $pkg;"
      echo "public final class R {"
      for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
      echo "}"
    } > "$GEN/${pkg//.//}/R.java"
  done
fi

# OpenCV's native library for this machine, under the name EditorApplication loads (see pom.xml)
case "$(uname -m)" in aarch64|arm64) ARCH=ARMv8 ;; *) ARCH=x86_64 ;; esac
mkdir -p "$TARGET/natives"
cp "$TARGET/opencv/nu/pattern/opencv/linux/$ARCH/libopencv_java490.so" "$TARGET/natives/libopencv_java4.so"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
EOF
echo "android-prep: ${#MAIN_AARS[@]} AARs, R classes for: $EXTRA"
