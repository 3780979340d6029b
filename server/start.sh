#!/usr/bin/env bash
# Starts the backend on this machine: Debian's PostgreSQL on loopback (port 5433, as the postgres
# user) and Parse Server (config.json) on localhost:1337, then waits until /parse/health answers.
set -e
cd "$(dirname "$0")"
health() { curl -sf http://localhost:1337/parse/health > /dev/null; }
health && exit 0
PG=/usr/lib/postgresql/15/bin
DATA=/tmp/callato-pg
if [ ! -d $DATA ]; then
    mkdir -p $DATA && chown postgres $DATA
    su postgres -c "$PG/initdb -D $DATA -A trust -U postgres" > /dev/null
fi
su postgres -c "$PG/pg_ctl status -D $DATA" > /dev/null ||
    su postgres -c "$PG/pg_ctl start -w -D $DATA -l $DATA/log -o '-c listen_addresses=localhost -p 5433 -k /tmp'"
su postgres -c "$PG/createdb -h localhost -p 5433 callato" 2> /dev/null || true
nohup node_modules/.bin/parse-server config.json > parse-server.log 2>&1 &
for i in $(seq 60); do health && exit 0; sleep 1; done
cat parse-server.log
exit 1
