#!/usr/bin/env python3
"""Stand-in for the directory's JSON web service, which can't be had here.

Serves the directory in directory.json beside this file on 127.0.0.1 only:
  GET /Service/getData.php?uid=1                          -> {"AdvInfo", "CityInfo", "CategoryInfo"}
  GET /Service/getUserInfo.php?uid=1&CityId=C&CatId=K     -> {"status":1, "UserInfo", "CategoryImage"}
                                                             or {"status":0, "msg"}
  GET /<path>                                             -> the image file stubs/<path>
Start: python3 stubs/service.py PORT (0: any free port). The first line printed is its base URL;
point Webservice.URL at <base>Service/ and Webservice.IMG_URL at <base>.
"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.realpath(__file__))


def load():
    with open(os.path.join(HERE, "directory.json"), encoding="utf-8") as f:
        return json.load(f)


def user_json(user, detail_key):
    # The two app managers read the detail image under different keys.
    keys = ("UserId", "UserName", "Address", "MobileNo", "UserImage", "AdvImage", "CityId",
            "Categoried", "UserCatImage")
    out = {key: user[key] for key in keys}
    out[detail_key] = user["UserDetailImage"]
    return out


def get_data(data, query):
    return {"AdvInfo": [user_json(u, "UserDetailsImage") for u in data["users"] if u["AdvImage"]],
            "CityInfo": data["cities"], "CategoryInfo": data["categories"]}


def get_user_info(data, query):
    try:
        city, cat = int(query["CityId"][0]), int(query["CatId"][0])
    except (KeyError, ValueError):
        return {"status": 0, "msg": "CityId and CatId are required"}
    category = [c for c in data["categories"] if c["CatId"] == cat]
    if not category or not any(c["CityId"] == city for c in data["cities"]):
        return {"status": 0, "msg": "No such city or category"}
    users = [user_json(u, "UserDetailImage") for u in data["users"]
             if u["CityId"] == city and u["Categoried"] == cat]
    return {"status": 1, "UserInfo": users, "CategoryImage": category[0]["CatImage"]}


METHODS = {"/Service/getData.php": get_data, "/Service/getUserInfo.php": get_user_info}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if url.path in METHODS:
            body = json.dumps(METHODS[url.path](load(), parse_qs(url.query))).encode("utf-8")
            return self.send(200, "application/json", body)
        path = os.path.realpath(os.path.join(HERE, unquote(url.path).lstrip("/")))
        if not path.startswith(os.path.join(HERE, "images") + os.sep) or not os.path.isfile(path):
            return self.send(404, "text/plain", b"not found")
        with open(path, "rb") as f:
            self.send(200, "image/png", f.read())

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()
