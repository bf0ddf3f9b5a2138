#!/bin/bash
# Android resources and AAR classes for a Maven build (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# (target/aar-files/main: compile+runtime scope, target/aar-files/test: test-only).
#  0. jetifies (android.support -> androidx, like AGP's Jetifier) every non-AndroidX AAR that uses
#     the old support library, and the annotation processor jars in target/jetifier/in/ (-> out/);
#  1. unpacks each AAR to target/aars/<set>/<groupId.artifactId-version>/ and makes its res/
#     acceptable to aapt v1 (aapt1_compat below);
#  2. puts every AAR's classes.jar (+ libs/*.jar) on the class paths: unzipped into target/classes
#     (test-only AARs: target/test-classes) for javac and the tests, and merged into
#     target/aar-classpath/{main,test}-classes.jar for kotlinc and kapt (see the POM);
#  3. runs Debian's aapt over src/main/res + every AAR's res/ against the API 29 framework-res.apk:
#     R.java for the app package and the extra app packages (arg 3), R.txt, and the binary
#     resources apk target/resources.ap_ that Robolectric loads (test_config.properties); then the
#     R class of every AAR package from its R.txt (tools/LibraryR.java);
#  4. generates Kotlin stand-ins for kotlinx.android.synthetic.main.<layout>.* from the layouts.
set -euo pipefail
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/src/main/AndroidManifest.xml" | head -1)
BASEDIR=$1                  # ${project.basedir}
BUILD=$2                    # ${project.build.directory}
EXTRA_APP_PACKAGES=${3:-}   # colon-separated, e.g. cn.yc.ruika:cn.renneno.sbaselib
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# AARs are built with aapt2, which accepts things aapt (v1) rejects. Rewrite the unpacked copy:
#  - values: the short form <id name="x"/>            -> <item type="id" name="x"/>
#  - values: <attr format="f" name="android:x"/> in a declare-styleable (aapt1: "already defined")
#            -> <attr name="android:x"/>  (a framework attr keeps the framework's format anyway)
#  - other XML (layout, menu, xml, ...): a reference "@id/x" to an id declared later -> "@+id/x"
aapt1_compat() { # $1 = aar dir
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr ([^>]*)format="[^"]*"([^>]*)name="android:#<attr \1\2name="android:#g' \
    -e 's#<attr ([^>]*name="android:[^"]*")([^>]*) format="[^"]*"#<attr \1\2#g'
  find "$1/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}

# Jetifier (jars copied to target/jetifier/lib by maven-dependency-plugin), run from tools/Jetify.java
jetify() { # IN OUT [IN OUT ...]
  java -cp "$BUILD/jetifier/lib/*" "$BASEDIR/tools/Jetify.java" "$@" 2>&1 | grep -v '^Note: ' >&2 || true
  local i; for ((i = 2; i <= $#; i += 2)); do [ -f "${!i}" ] || { echo "jetify failed: ${!i}" >&2; exit 1; }; done
}
needs_jetifier() { # $1 = aar; AndroidX and material are AndroidX already
  case "$(basename "$1")" in androidx.*|com.google.android.material.*) return 1 ;; esac
  local tmp n=0 j
  tmp=$(mktemp -d)
  unzip -qo "$1" classes.jar 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] || continue
    # count (not grep -q: under pipefail an early grep exit fails the pipeline with SIGPIPE)
    n=$((n + $(unzip -p "$j" 2>/dev/null | grep -ac 'android/support/' || true)))
  done
  rm -rf "$tmp"
  [ "$n" -gt 0 ]
}
jet_args=()
for f in $(find "$BUILD/aar-files" -name '*.aar' 2>/dev/null | LC_ALL=C sort); do
  if needs_jetifier "$f" && [ ! -f "$f.jetified" ]; then
    jet_args+=("$f" "$f.jetified.tmp")
  fi
done
for f in "$BUILD"/jetifier/in/*.jar; do
  [ -f "$f" ] || continue
  out="$BUILD/jetifier/out/$(basename "$f")"
  [ "$out" -nt "$f" ] || jet_args+=("$f" "$out")
done
if [ ${#jet_args[@]} -gt 0 ]; then
  jetify "${jet_args[@]}"
  for ((i = 0; i < ${#jet_args[@]}; i += 2)); do
    if [[ ${jet_args[i+1]} == *.jetified.tmp ]]; then mv -f "${jet_args[i+1]}" "${jet_args[i]}"; touch "${jet_args[i]}.jetified"; fi
  done
fi

# unpack target/aar-files/<set>/*.aar to target/aars/<set>/<name>/ (when changed); print the dirs
aar_dirs() { # $1 = set (main|test)
  local f d
  [ -d "$BUILD/aar-files/$1" ] || return 0
  for f in $(find "$BUILD/aar-files/$1" -name '*.aar' | LC_ALL=C sort); do
    d="$BUILD/aars/$1/$(basename "$f" .aar)"
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      aapt1_compat "$d"
      touch "$d/.unpacked"
    fi
    echo "$d"
  done
}

# the classes of a set of AAR dirs: unzipped into a class dir, and merged into one jar
aar_classes() { # $1 = class dir, $2 = jar, rest = aar dirs
  local dir=$1 out=$2 tmp j d; shift 2
  tmp="$out.d"; rm -rf "$tmp" "$out.new"; mkdir -p "$tmp" "$dir"
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$tmp"
    done
  done
  rm -rf "$tmp/META-INF/MANIFEST.MF" "$tmp/module-info.class" "$tmp/META-INF/versions"
  (cd "$tmp" && jar --create --file "$out.new" --no-manifest .)
  cp -r "$tmp"/. "$dir"/
  mv -f "$out.new" "$out"; rm -rf "$tmp"
}

mapfile -t main_aars < <(aar_dirs main)
mapfile -t test_aars < <(aar_dirs test)
mkdir -p "$BUILD/aar-classpath"
aar_classes "$BUILD/classes" "$BUILD/aar-classpath/main-classes.jar" "${main_aars[@]}"
aar_classes "$BUILD/test-classes" "$BUILD/aar-classpath/test-classes.jar" "${test_aars[@]}"

res_args=(-S "$BASEDIR/src/main/res")
lib_r=()      # PACKAGE LIB_R_TXT pairs for tools/LibraryR.java
for d in "${main_aars[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  # an R class for every library whose R.txt lists symbols (its own and its dependencies')
  [ -s "$d/R.txt" ] && lib_r+=("$pkg" "$d/R.txt")
done

gen="$BUILD/generated-sources/r"
rm -rf "$gen" "$BUILD/r-txt"; mkdir -p "$gen" "$BUILD/r-txt"
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
# R.java with every resource for the app package and the extra app packages; R.txt for LibraryR
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$gen" \
  ${EXTRA_APP_PACKAGES:+--extra-packages "$EXTRA_APP_PACKAGES"} \
  --output-text-symbols "$BUILD/r-txt" \
  -F "$BUILD/resources.ap_"
# R classes of the library packages: their own symbols only, the app's ids
[ ${#lib_r[@]} -gt 0 ] && java "$BASEDIR/tools/LibraryR.java" "$gen" "$BUILD/r-txt/R.txt" "${lib_r[@]}"

# stand-ins for kotlinx.android.synthetic.main.<layout>.* (see stubs/tools/SyntheticViews.java)
rm -rf "$BUILD/generated-sources/synthetic"
java "$BASEDIR/stubs/tools/SyntheticViews.java" "$APP_PACKAGE" "$BASEDIR/src/main/res" "$BUILD/generated-sources/synthetic"
