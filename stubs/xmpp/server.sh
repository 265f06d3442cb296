#!/usr/bin/env bash
# Stand-in for the app's XMPP server at chat.example: a real Prosody from Debian's packages on
# 127.0.0.1:5222, with the MUC components the app joins and their archives. `server.sh start` makes
# a certificate for chat.example, the trust store the tests use (run/truststore.p12, password
# changeit), registers the users alice and bob (password secret) and starts Prosody;
# `server.sh stop` stops it. Everything it writes stays in stubs/xmpp/run.
set -euo pipefail
cd "$(dirname "$0")"
RUN=$PWD/run

if [ "${1:-}" = stop ]; then
    [ -f "$RUN/prosody.pid" ] && kill "$(cat "$RUN/prosody.pid")" 2>/dev/null || true
    exit 0
fi

mkdir -p "$RUN/data"
if [ ! -f "$RUN/truststore.p12" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=chat.example \
        -addext subjectAltName=DNS:chat.example -keyout "$RUN/chat.example.key" \
        -out "$RUN/chat.example.crt" 2>/dev/null
    keytool -importcert -noprompt -alias chat.example -file "$RUN/chat.example.crt" \
        -keystore "$RUN/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
fi

muc() {
    cat <<LUA
Component "$1" "muc"
    modules_enabled = { "muc_mam" }
    muc_room_locking = false
    muc_room_default_persistent = true
    muc_log_by_default = true
    muc_log_all_rooms = true
LUA
}
cat > "$RUN/prosody.cfg.lua" <<LUA
run_as_root = true
pidfile = "$RUN/prosody.pid"
data_path = "$RUN/data"
log = { info = "$RUN/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = true
modules_enabled = { "roster", "saslauth", "tls", "disco", "ping", "posix" }
modules_disabled = { "s2s" }
certificates = "$RUN"

VirtualHost "chat.example"
$(muc chat.ej.service.example)
$(muc conference.im.example)
$(muc conference.messaging.example)
LUA

for user in alice bob; do
    prosodyctl --config "$RUN/prosody.cfg.lua" register $user chat.example secret
done
rm -f "$RUN/prosody.pid"
prosody --config "$RUN/prosody.cfg.lua" -D
for _ in $(seq 50); do
    # Our own Prosody, not another server on that port.
    [ -f "$RUN/prosody.pid" ] && (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0
    sleep 0.2
done
echo "Prosody did not start; see $RUN/prosody.log" >&2
exit 1
