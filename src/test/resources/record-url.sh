#!/bin/sh
# The tests' browser (BROWSER for xdg-open): records the URL it is asked to open; fails for a URL with "fail" in it.
case "$1" in *fail*) exit 1;; esac
echo "$1" >> opened-urls.txt
