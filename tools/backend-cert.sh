#!/usr/bin/env bash
# Makes, once per build folder, what lets the app reach the backend replacement (stubs/backend) without a URL
# in its code changing: a self-signed certificate whose names are the app's API hosts (server.jks, also the
# client's trust store) and a hosts file that maps those hosts and localhost to 127.0.0.1 (-Djdk.net.hosts.file).
set -euo pipefail
dir="$1"
hosts="api.example api-host.example api.fitness-app.example api.fitness.example api.fitsync.example
api.health.example api.service.example api.steps-sync.example app.example backend.example fitness-api.example
fitness-service.example fitness.example health-api.example health-app.example healthapp.example
images.service.example media.sport.example rewards-api.example runhub.example static.example"
mkdir -p "$dir"
echo "127.0.0.1 localhost $(echo $hosts)" > "$dir/hosts"
[ -f "$dir/server.jks" ] && exit 0
san="ip:127.0.0.1,dns:localhost"
for h in $hosts; do san="$san,dns:$h"; done
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.example" \
  -ext "SAN=$san" -keystore "$dir/server.jks" -storetype JKS -storepass changeit -keypass changeit -noprompt 2>/dev/null
keytool -exportcert -alias backend -keystore "$dir/server.jks" -storepass changeit -file "$dir/server.cer" 2>/dev/null
keytool -importcert -alias backend-ca -file "$dir/server.cer" -keystore "$dir/server.jks" -storepass changeit -noprompt 2>/dev/null
