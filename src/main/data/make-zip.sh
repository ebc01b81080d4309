#!/bin/bash
# Builds src/main/assets/wishes_pl.zip (one entry "wishes_pl" = SQLite DB) from wishes_pl.sql.
set -euo pipefail
cd "$(dirname "$0")"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
sqlite3 -bail "$tmp/wishes_pl" < wishes_pl.sql
rm -f ../assets/wishes_pl.zip
(cd "$tmp" && zip -q -X -9 "$OLDPWD/../assets/wishes_pl.zip" wishes_pl)
