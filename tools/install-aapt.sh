#!/bin/bash
# Installs Debian's aapt and the API-29 framework resources when they are missing (CI runs as root).
set -e
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then exit 0; fi
SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
$SUDO apt-get update -q
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q aapt android-framework-res
