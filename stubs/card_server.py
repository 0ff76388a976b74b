"""Small stand-in of the card server for local runs and tests -- NOT the real server.

Serves over HTTPS, GET only, under /game_app/:
  ip.txt                                          base address (from the Host header)
  handle_connection.php?action=download&card_id=N cards with id > N as JSON
  handle_connection.php?action=upload&task1=..&task2=..&drink=..&gender=..&mode=..
                                                  add a card ("ok" / "exists")
  handle_connection.php?action=version            text of state/version.txt
  report_issue.php?thread=..&throwable=..         append a line to state/reports.jsonl
  my_game.apk                                     placeholder body for the new version
"""
import argparse
import hashlib
import json
import os
import ssl
import subprocess
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FIELDS = ("task1", "task2", "drink", "gender", "mode")
APK_BODY = b"placeholder of the card server stand-in for the new version\n"


def card_hash(task1, task2, drink, gender, mode):
    text = task1 + task2 + str(drink) + gender + str(mode)
    return hashlib.md5(text.encode("utf-8")).hexdigest()


def prepare_state(state, version_code):
    os.makedirs(state, exist_ok=True)
    cert = os.path.join(state, "cert.pem")
    key = os.path.join(state, "key.pem")
    if not (os.path.exists(cert) and os.path.exists(key)):
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes",
                        "-keyout", "key.pem", "-out", "cert.pem", "-days", "3650",
                        "-subj", "/CN=files.example",
                        "-addext", "subjectAltName=DNS:files.example"],
                       cwd=state, check=True)
        store = os.path.join(state, "truststore.jks")
        if os.path.exists(store):
            os.remove(store)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "files.example",
                        "-file", "cert.pem", "-keystore", "truststore.jks",
                        "-storetype", "JKS", "-storepass", "changeit"],
                       cwd=state, check=True)
    with open(os.path.join(state, "version.txt"), "w") as f:
        f.write(str(version_code))
    open(os.path.join(state, "reports.jsonl"), "w").close()
    return cert, key


def load_deck():
    with open(os.path.join(HERE, "deck.json"), encoding="utf-8") as f:
        deck = json.load(f)
    for c in deck:
        c["hash"] = card_hash(c["task1"], c["task2"], c["drink"], c["gender"], c["mode"])
    return deck


class Handler(BaseHTTPRequestHandler):
    state = None
    deck = []
    lock = threading.Lock()

    def send(self, code, body, ctype="text/plain; charset=utf-8"):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path == "/game_app/ip.txt":
            self.send(200, "https://%s/game_app/\n" % self.headers.get("Host", ""))
        elif url.path == "/game_app/handle_connection.php":
            self.connection_php(q)
        elif url.path == "/game_app/report_issue.php":
            line = json.dumps({"thread": q.get("thread"), "throwable": q.get("throwable")},
                              ensure_ascii=False)
            with self.lock, open(os.path.join(self.state, "reports.jsonl"), "a",
                                 encoding="utf-8") as f:
                f.write(line + "\n")
                f.flush()
            self.send(200, "ok")
        elif url.path == "/game_app/my_game.apk":
            self.send(200, APK_BODY, "application/vnd.android.package-archive")
        else:
            self.send(404, "not found")

    def connection_php(self, q):
        action = q.get("action")
        if action == "download":
            try:
                since = int(q.get("card_id", "0"))
            except ValueError:
                return self.send(400, "bad card_id")
            with self.lock:
                cards = sorted((c for c in self.deck if c["id"] > since), key=lambda c: c["id"])
                body = json.dumps(cards, ensure_ascii=False)
            self.send(200, body, "application/json; charset=utf-8")
        elif action == "upload":
            if any(k not in q for k in FIELDS):
                return self.send(400, "missing parameter")
            try:
                drink, mode = int(q["drink"]), int(q["mode"])
            except ValueError:
                return self.send(400, "bad number")
            h = card_hash(*(q[k] for k in FIELDS))
            with self.lock:
                if any(c["hash"] == h for c in self.deck):
                    return self.send(200, "exists")
                new_id = max((c["id"] for c in self.deck), default=0) + 1
                self.deck.append({"id": new_id, "task1": q["task1"], "task2": q["task2"],
                                  "drink": drink, "gender": q["gender"], "mode": mode,
                                  "hash": h})
            self.send(200, "ok")
        elif action == "version":
            with open(os.path.join(self.state, "version.txt")) as f:
                self.send(200, f.read().strip())
        else:
            self.send(400, "unknown action")


def main():
    p = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    p.add_argument("--host", default="127.0.0.1")
    p.add_argument("--port", type=int, default=443)
    p.add_argument("--state", default=os.path.join(HERE, "state"))
    p.add_argument("--version-code", default="67")
    a = p.parse_args()
    cert, key = prepare_state(a.state, a.version_code)
    Handler.state = a.state
    Handler.deck = load_deck()
    server = ThreadingHTTPServer((a.host, a.port), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    server.socket = ctx.wrap_socket(server.socket, server_side=True)
    print("card server ready on https://%s:%d" % (a.host, a.port), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
