#!/usr/bin/env bash
# Local Parse backend for the app: PostgreSQL 15 (a private cluster) + npm parse-server on
# http://127.0.0.1:1337/parse, then the seed: every seed/<refCode>.json becomes the jsonFile of
# the AppXML row with that refCode, every seed/images/*.png is served under its own name.
# Usage: bash backend/start.sh        (install what is missing, start, seed)
#        bash backend/start.sh stop   (stop parse-server and the cluster)
set -euo pipefail

HERE=$(cd "$(dirname "$0")" && pwd)
BASE=${BASE:-/tmp/stylemensuits-backend}
PGBIN=/usr/lib/postgresql/15/bin
PGDATA=$BASE/pgdata
PGSOCK=$BASE/pgsock
PGPORT=${PGPORT:-54329}
DB=parsedb DBUSER=parse DBPASS=parsepw
APP_ID=testAppId MASTER_KEY=testMasterKey CLIENT_KEY=testClientKey
URL=http://127.0.0.1:1337/parse

stop() {
  [ -f "$BASE/parse-server.pid" ] && kill "$(cat "$BASE/parse-server.pid")" 2>/dev/null || true
  rm -f "$BASE/parse-server.pid"
  [ -f "$PGDATA/postmaster.pid" ] && runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w stop || true
}
if [ "${1:-}" = stop ]; then stop; exit 0; fi

# 1. Debian's PostgreSQL 15
if [ ! -x "$PGBIN/postgres" ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends postgresql-15
fi

# 2. private cluster, role and database
mkdir -p "$BASE"
install -d -o postgres -g postgres -m 700 "$PGDATA"
install -d -o postgres -g postgres -m 755 "$PGSOCK"
if [ ! -f "$PGDATA/PG_VERSION" ]; then
  runuser -u postgres -- "$PGBIN/initdb" -D "$PGDATA" -U postgres -E UTF8 --locale=C.UTF-8 \
      --auth-local=trust --auth-host=scram-sha-256 >"$BASE/initdb.log"
fi
if ! runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
  runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDATA" -l "$PGDATA/server.log" -w \
      -o "-p $PGPORT -k $PGSOCK -c listen_addresses=127.0.0.1" start </dev/null >/dev/null
fi
PSQL=("$PGBIN/psql" -h "$PGSOCK" -p "$PGPORT" -U postgres -v ON_ERROR_STOP=1 -qtA)
runuser -u postgres -- "${PSQL[@]}" -c "DO \$\$BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname='$DBUSER') THEN
     CREATE ROLE $DBUSER LOGIN PASSWORD '$DBPASS'; END IF; END\$\$;"
if [ -z "$(runuser -u postgres -- "${PSQL[@]}" -c "SELECT 1 FROM pg_database WHERE datname='$DB'")" ]; then
  runuser -u postgres -- "${PSQL[@]}" -c "CREATE DATABASE $DB OWNER $DBUSER"
fi

# 3. parse-server from npm; the files adapter writes under <cwd>/files, so it runs from $BASE
cd "$HERE"
[ -f node_modules/parse-server/package.json ] || npm ci --no-audit --no-fund
cat > "$BASE/parse-config.json" <<JSON
{
  "appId": "$APP_ID", "masterKey": "$MASTER_KEY", "clientKey": "$CLIENT_KEY",
  "databaseURI": "postgres://$DBUSER:$DBPASS@127.0.0.1:$PGPORT/$DB",
  "filesAdapter": { "module": "@parse/fs-files-adapter", "options": { "filesSubDirectory": "appfiles" } },
  "preserveFileName": true, "serverURL": "$URL", "mountPath": "/parse", "host": "127.0.0.1", "port": 1337
}
JSON
if ! curl -fsS "$URL/health" >/dev/null 2>&1; then
  cd "$BASE"
  nohup node "$HERE/node_modules/parse-server/bin/parse-server" "$BASE/parse-config.json" \
      >"$BASE/parse-server.log" 2>&1 </dev/null &
  echo $! > "$BASE/parse-server.pid"
  cd "$HERE"
  for i in $(seq 1 120); do curl -fsS "$URL/health" >/dev/null 2>&1 && break; sleep 0.5; done
fi
curl -fsS "$URL/health" >/dev/null

# 4. seed through the REST API (the master key is accepted from loopback only)
H=(-H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER_KEY")
for img in "$HERE"/seed/images/*.png; do
  [ -e "$img" ] || continue
  curl -fsS "${H[@]}" -H "Content-Type: image/png" --data-binary @"$img" "$URL/files/$(basename "$img")" >/dev/null
done
for json in "$HERE"/seed/*.json; do
  [ -e "$json" ] || continue
  ref=$(basename "$json" .json)
  name=$(curl -fsS "${H[@]}" -H "Content-Type: application/json" --data-binary @"$json" \
      "$URL/files/list_$ref.json" | node -e 'let s="";process.stdin.on("data",d=>s+=d).on("end",()=>console.log(JSON.parse(s).name))')
  for id in $(curl -fsS "${H[@]}" -G "$URL/classes/AppXML" --data-urlencode "where={\"refCode\":$ref}" \
      | node -e 'let s="";process.stdin.on("data",d=>s+=d).on("end",()=>JSON.parse(s).results.forEach(r=>console.log(r.objectId)))'); do
    curl -fsS "${H[@]}" -X DELETE "$URL/classes/AppXML/$id" >/dev/null
  done
  curl -fsS "${H[@]}" -H "Content-Type: application/json" -X POST "$URL/classes/AppXML" \
      -d "{\"refCode\":$ref,\"jsonChangeTag\":\"$(md5sum < "$json" | cut -c1-8)\",\"jsonFile\":{\"__type\":\"File\",\"name\":\"$name\"}}" >/dev/null
done
echo "backend ready on $URL"
