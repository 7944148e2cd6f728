#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR dependency into target/aar-files/main/ and target/aar-files/test/ (test scope).
#  0. unzips each AAR into target/aars/<name>/ (plexus-archiver has no 'aar' unarchiver),
#  1. puts each AAR's classes.jar (+ libs/*.jar) into target/classes or target/test-classes,
#  2. runs Debian's aapt v1 once: R.java for the app, for the extra app packages and for every
#     library package (same ids everywhere), and the binary resource apk Robolectric loads.
#  3. protoc (copied by maven-dependency-plugin to BUILD_DIR/protoc) makes the protobuf holders
#     from src/main/proto (the full runtime: the code reads getAllFields() and serializes messages),
#  4. gcc builds the stand-in of the app's JNI library from stubs/native-lib.
# Usage: android-prebuild.sh BASEDIR BUILD_DIR APP_PACKAGE EXTRA_APP_PACKAGES(colon-separated, may be empty) [JAVA_HOME]
set -euo pipefail
base=$1; build=$2; app_pkg=$3; extra_app_pkgs=${4:-}; java_home=${5:-${JAVA_HOME:-}}
fwres=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt=${AAPT:-aapt}
command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fwres" ] || { echo "$fwres not found: apt-get install -y android-framework-res" >&2; exit 1; }

out="$build/android"; mkdir -p "$out"
# public attrs of the -I framework (API 29): android:X attrs the AARs name but it lacks (lStar, API 31)
fw_attrs="$out/framework-attrs.txt"; dropped="$out/dropped-framework-attrs.txt"; touch "$dropped"
if [ ! -s "$fw_attrs" ] || [ "$fwres" -nt "$fw_attrs" ]; then
  "$aapt" dump resources "$fwres" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$fw_attrs"
fi

# The set of AARs changed since the last build (a version bumped, a library added/removed)?
# Start over: old unpacked AARs would still be linked and their classes would stay in target/classes.
sig="$out/aar-set.txt"
cur=$(cd "$build/aar-files" 2>/dev/null && find . -name '*.aar' | sort || true)
if [ -f "$sig" ] && [ "$cur" != "$(cat "$sig")" ]; then
  echo "android-prebuild: AAR set changed -> clearing target/aars* and target/classes, target/test-classes"
  rm -rf "$build/aars" "$build/aars-test" "$build/classes" "$build/test-classes"
fi
printf '%s\n' "$cur" > "$sig"

# 0. unzip the AARs
unpack() { # dir-of-aar-files dest
  local f n; mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    if [ ! -d "$2/$n" ] || [ "$f" -nt "$2/$n" ]; then
      rm -rf "$2/$n"; unzip -qq -o "$f" -d "$2/$n"
      # aapt2-only syntax that aapt v1 rejects, in the AARs' (already merged) values files:
      #  <id name="x"/>                         -> <item type="id" name="x"/>
      #  <attr format="f" name="android:x"/>  -> <attr name="android:x"/> (a format on a framework attr
      #     inside <declare-styleable> is a re-definition for aapt v1: "has already been defined")
      #  <dimen name="x">30%</dimen>            -> <item name="x" type="dimen" format="fraction">30%</item>
      # res folders for API > 29 (values-v31, ...) can only name attrs/resources that the API-29
      # framework-res.apk lacks (e.g. @android:color/system_neutral1_1000): drop them.
      find "$2/$n/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
        -regex '.*-v([3-9][0-9]|[1-9][0-9]{2,})' -exec rm -rf {} + 2>/dev/null || true
      find "$2/$n/res" -path '*/values*/*.xml' -type f -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        {} + 2>/dev/null || true
      #  <macro name="m">v</macro> + @macro/m (aapt2 only, material >= 1.7): inline v, drop the macros
      if grep -rqs '<macro ' "$2/$n/res" --include='*.xml'; then
        find "$2/$n/res" -name '*.xml' -type f -print0 | xargs -0 perl -e '
          my %m; my @f = @ARGV; local $/;
          for (@f) { open my $h, "<", $_ or die; my $t = <$h>; $m{$1} = $2 while $t =~ m#<macro name="([^"]+)">([^<]*)</macro>#g; }
          for my $f (@f) { open my $h, "<", $f or die; my $t = <$h>; close $h; my $o = $t;
            $t =~ s#[ \t]*<macro name="[^"]+">[^<]*</macro>\n?##g;
            for (1 .. 3) { $t =~ s#\@macro/([A-Za-z0-9_.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge; }
            if ($t ne $o) { open my $w, ">", $f or die; print $w $t; close $w; } }'
      fi
      #  <attr name="android:lStar"/> in a <declare-styleable>: unknown to API 29 -> removed here,
      #     and R.styleable.X_android_lStar is aliased to X_lStar further down
      local unknown
      unknown=$(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$2/$n/res" --include='*.xml' 2>/dev/null \
        | sed -E 's/.*android:([^"]+)"/\1/' | sort -u | comm -23 - "$fw_attrs" || true)
      for a in $unknown; do
        find "$2/$n/res" -path '*/values*/*.xml' -type f -exec sed -i -E "s#<attr name=\"android:$a\"[^>]*/>##g" {} +
        echo "$a" >> "$dropped"
      done
    fi
  done
  return 0
}
unpack "$build/aar-files/main" "$build/aars"
unpack "$build/aar-files/test" "$build/aars-test"

# 1. library classes onto the class path (unzip -n: never overwrite, so our compiled R classes win)
extract() { # dir-of-unpacked-aars dest
  local d j; mkdir -p "$2"
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qqn "$j" -d "$2"
    done
  done
  return 0
}
extract "$build/aars" "$build/classes"
[ -d "$build/aars-test" ] && extract "$build/aars-test" "$build/test-classes"

# 2. aapt: app res first (left-most -S wins), then every AAR res folder
res_args=(-S "$base/src/main/res")
lib_pkgs=()
for d in "$build"/aars/*/; do
  d=${d%/}
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); has_res=1; fi
  # a library needs its own R class only if it has resources (R.txt lists its and its deps' symbols)
  if [ $has_res = 1 ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -n1)
    [ -n "$p" ] && lib_pkgs+=("$p")
  fi
done
gen="$build/generated-sources/r"
rm -rf "$gen" "$out/ids-res"; mkdir -p "$out/ids-res/values" "$gen"
# aapt v1 resolves a layout's @id/x only if x was declared before (aapt2 collects all @+id first):
# declare every @+id/x of every res folder up front, as the last (lowest-precedence) -S.
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_args[$i]}" --include='*.xml' || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$out/ids-res/values/generated_ids.xml"
res_args+=(-S "$out/ids-res")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra_args=(); [ -n "$extra_app_pkgs" ] && extra_args=(--extra-packages "$extra_app_pkgs")
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$fwres" -J "$gen" -F "$out/resources.ap_" \
  --custom-package "$app_pkg" "${extra_args[@]}" \
  --output-text-symbols "$out"

# 3. R.java: drop aapt's javadoc (5x smaller, faster javac), then give every library package the
#    same R (same ids; exactly what aapt --extra-packages would write, but without 2 MB per package)
app_r="$gen/${app_pkg//.//}/R.java"
find "$gen" -name R.java -exec perl -0777 -i -pe 's#[ \t]*/\*\*.*?\*/\n?##gs' {} +
for a in $(sort -u "$dropped"); do   # adds  X_android_lStar = <index of X_lStar>  to R.styleable
  find "$gen" -name R.java -exec perl -0777 -i -pe \
    's{^(\s*public static final int )(\w+)_'"$a"'( = \d+;\n)}{ (index($_, " $2_android_'"$a"' = ") >= 0) ? "$1$2_'"$a"'$3" : "$1$2_'"$a"'$3$1$2_android_'"$a"'$3" }gme' {} \;
done
n=0
for p in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  case ":$app_pkg:$extra_app_pkgs:" in *":$p:"*) continue ;; esac
  mkdir -p "$gen/${p//.//}"
  sed "s/^package ${app_pkg//./\\.};/package $p;/" "$app_r" > "$gen/${p//.//}/R.java"
  n=$((n + 1))
done
# copy-dependencies never deletes: empty its folder so that the next build sees exactly its AARs
rm -rf "$build/aar-files"
echo "android-prebuild: $((${#res_args[@]} / 2)) res folders linked; R for $app_pkg${extra_app_pkgs:+:$extra_app_pkgs} and $n library packages"

# 4. protobuf holders
proto_out="$build/generated-sources/proto"; rm -rf "$proto_out"; mkdir -p "$proto_out"
protos=$(cd "$base/src/main/proto" 2>/dev/null && find . -name '*.proto' | sort || true)
if [ -n "$protos" ]; then
  chmod +x "$build/protoc/protoc"
  (cd "$base/src/main/proto" && "$build/protoc/protoc" --java_out="$proto_out" $protos)
fi

# 5. the JNI library stand-in (loaded through -Djava.library.path=BUILD_DIR/native)
if [ -d "$base/stubs/native-lib" ]; then
  mkdir -p "$build/native"
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$build/native/libnative-lib.so" "$base"/stubs/native-lib/*.c
fi
