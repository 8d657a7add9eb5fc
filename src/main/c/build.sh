#!/bin/sh
# Lays out the smart-engine folder that clang_wrapper.loadLibraries(dir) loads from:
# libclang_wrapper.so (built here over Debian's libclang-14-dev), libclang.so (loads the system
# libclang) and stand-ins for the platform libraries it also names (libc, libdl, libm,
# libstdc++, libgnustl_shared, libz): empty shared objects, because the JVM already holds the
# real ones and a second libc breaks it.
# Usage: build.sh <output dir>   (JAVA_HOME and LLVM_DIR may be set; defaults found from javac)
set -e
out=${1:?output dir}
src=$(cd "$(dirname "$0")" && pwd)
LLVM_DIR=${LLVM_DIR:-/usr/lib/llvm-14}
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
rm -f "$out"/*.so
gcc -shared -fPIC -O2 -Wall -o "$out/libclang_wrapper.so" "$src/clang_wrapper.c" \
	-I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -I"$LLVM_DIR/include" \
	-L"$LLVM_DIR/lib" -lclang -Wl,-rpath,"$LLVM_DIR/lib"
: > "$out/empty.c"
# libclang.so loads the system's libclang as its dependency: a copy of this small file, unlike a link to
# libclang itself, can be loaded by a second class loader (Java refuses one file in two class loaders).
gcc -shared -fPIC -o "$out/libclang.so" "$out/empty.c" -L"$LLVM_DIR/lib" -Wl,--no-as-needed -lclang \
	-Wl,-rpath,"$LLVM_DIR/lib"
for name in c dl m stdc++ gnustl_shared z; do
	gcc -shared -fPIC -o "$out/lib$name.so" "$out/empty.c"
done
rm "$out/empty.c"
