#!/usr/bin/env python3
"""Stand-in for the ATM server the app talks to (ICash), in Python's standard library alone.

Start: python3 stubs/atm_server.py [PORT] [ATMS_JSON]  (port 8080 and stubs/atms.json by default)
GET /api/atms?pin=&lat=&lon=&from=&size=  the ATMs of that pin, nearest first, one page of them.
POST /update_status  a Result as JSON: the ATM with its id takes its status, kept in memory.
"""
import json
import math
import os
import sys
import time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit


def distance_km(lat1, lon1, lat2, lon2):
    """Great-circle distance by the haversine formula."""
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2
    return 12742 * math.asin(math.sqrt(a))


class Handler(BaseHTTPRequestHandler):
    atms = []

    def answer(self, code, body=None):
        data = b"" if body is None else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        started = time.time()
        url = urlsplit(self.path)
        if url.path != "/api/atms":
            return self.answer(404)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        try:
            pin = str(int(query["pin"]))
            lat, lon = float(query["lat"]), float(query["lon"])
            first, size = int(query["from"]), int(query["size"])
        except (KeyError, ValueError):
            return self.answer(400)
        found = [a for a in self.atms if str(a["pin"]) == pin]
        found.sort(key=lambda a: distance_km(lat, lon, float(a["lat"]), float(a["lon"])))
        docs = found[max(first, 0):max(first, 0) + max(size, 0)]
        self.answer(200, {"total": str(len(found)), "responseCode": "200", "docs": docs,
                          "timeTaken": str(int((time.time() - started) * 1000)), "success": "true"})

    def do_POST(self):
        if urlsplit(self.path).path != "/update_status":
            return self.answer(404)
        try:
            result = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            atm_id = str(result["id"])
        except (ValueError, TypeError, KeyError):
            return self.answer(400)
        for atm in self.atms:
            if str(atm["id"]) == atm_id:
                for field in ("working_status", "wait_time", "queue_length"):
                    if result.get(field) is not None:
                        atm[field] = result[field]
                return self.answer(200)
        self.answer(404)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    path = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "atms.json")
    with open(path) as f:
        Handler.atms = json.load(f)
    print("ATM server stand-in on http://localhost:%d/ with %d ATMs" % (port, len(Handler.atms)))
    HTTPServer(("localhost", port), Handler).serve_forever()
