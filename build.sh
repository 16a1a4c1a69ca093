#!/bin/sh
# ./build.sh test   builds the app and runs its tests
# ./build.sh start  builds the app and starts it under Robolectric against the server stand-in
# Installs Debian's aapt and android-framework-res first when they are missing.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update && $SUDO apt-get install -y aapt android-framework-res unzip
fi
case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B -q test -Dtest=StartApp ;;
  *) echo "usage: ./build.sh [test|start]" >&2; exit 2 ;;
esac
