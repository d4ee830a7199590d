#!/usr/bin/env python3
# Stand-in for the exchange that the app talks to, which can't be reached from here: its
# trade API (POST /tapi) and public API (GET /api/2/<pair>/ticker and /trades), over HTTPS
# on 127.0.0.1:EXCHANGE_PORT, from the account and trades in exchange.json. stubs/run
# makes its certificate and starts it.
import hashlib, hmac, json, os, ssl, time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, "exchange.json")))
last_nonce = {}


def tapi(key, sign, body):
    account = DATA["account"]
    if key != account["key"]:
        return {"success": 0, "error": "invalid api key"}
    if sign != hmac.new(account["secret"].encode(), body, hashlib.sha512).hexdigest():
        return {"success": 0, "error": "invalid sign"}
    form = {k: v[0] for k, v in parse_qs(body.decode()).items()}
    nonce, last = int(form.get("nonce", 0)), last_nonce.get(key, 0)
    if nonce <= last:
        return {"success": 0, "error": "invalid nonce parameter; on key:%d, you sent:%d" % (last, nonce)}
    last_nonce[key] = nonce
    if form.get("method") != "getInfo":
        return {"success": 0, "error": "invalid method"}
    return {"success": 1, "return": {"funds": account["funds"], "rights": account["rights"],
            "transaction_count": account["transaction_count"], "open_orders": 0,
            "server_time": int(time.time())}}


def trades(pair):
    item, currency = pair.upper().split("_")
    listed = sorted(DATA["trades"][pair], key=lambda t: t["tid"], reverse=True)
    return [dict(t, item=item, price_currency=currency) for t in listed]


def ticker(pair):
    listed = trades(pair)
    prices = [t["price"] for t in listed]
    high, low = max(prices), min(prices)
    newest = lambda kind: next(t["price"] for t in listed if t["trade_type"] == kind)
    return {"ticker": {"high": high, "low": low, "avg": (high + low) / 2,
            "vol": round(sum(t["price"] * t["amount"] for t in listed), 5),
            "vol_cur": round(sum(t["amount"] for t in listed), 8), "last": prices[0],
            "buy": newest("ask"), "sell": newest("bid"), "updated": listed[0]["date"],
            "server_time": int(time.time())}}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def answer(self, status, obj):
        body = json.dumps(obj).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        if self.path != "/tapi":
            return self.answer(404, {"error": "not found"})
        self.answer(200, tapi(self.headers.get("Key"), self.headers.get("Sign"), body))

    def do_GET(self):
        parts = self.path.strip("/").split("/")
        if len(parts) != 4 or parts[:2] != ["api", "2"] or parts[3] not in ("ticker", "trades"):
            return self.answer(404, {"error": "not found"})
        if parts[2] not in DATA["trades"]:
            return self.answer(200, {"error": "invalid pair"})
        self.answer(200, ticker(parts[2]) if parts[3] == "ticker" else trades(parts[2]))


server = HTTPServer(("127.0.0.1", int(os.environ.get("EXCHANGE_PORT", "8443"))), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(os.path.join(HERE, ".tls/cert.pem"), os.path.join(HERE, ".tls/key.pem"))
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
