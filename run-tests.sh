#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt and framework-res), starts the card server stand-in
# on https://files.example (127.0.0.1:443, so as root), then builds and runs every test.
# Extra arguments go to Maven, e.g. -Dtest=MainActivityTest.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt > /dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res
fi
mkdir -p stubs/state
python3 stubs/card_server.py > stubs/state/server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 60); do
  grep -q "card server ready" stubs/state/server.log && break
  kill -0 $server 2> /dev/null || { cat stubs/state/server.log; exit 1; }
  sleep 0.5
done
mvn -B test "$@"
