# Stand-in for the deals WordPress site (with its JSON API plugin) and Amazon's Product Advertising API ItemSearch; serves every host name the hosts file points at it.
import argparse, hashlib, html, json, math, os, re, struct, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
SITE = "http://www.deals.example"
with open(os.path.join(HERE, "site.json"), encoding="utf-8") as f:
    DATA = json.load(f)
with open(os.path.join(HERE, "products.json"), encoding="utf-8") as f:
    PRODUCTS = json.load(f)
CATS = {c["id"]: c for c in DATA["categories"]}
DEALS = {d["id"]: d for d in DATA["deals"]}
VIEWS = {d["id"]: int(d["views"]) for d in DATA["deals"]}
LOCK = threading.Lock()


def subtree(cid):
    """The category id and all its descendants."""
    ids = {cid}
    while True:
        more = {c for c, v in CATS.items() if v["parent"] in ids} - ids
        if not more:
            return ids
        ids |= more


def deals_in(cid):
    ids = subtree(cid)
    return [d for d in DEALS.values() if d["cat"] in ids]


def category_json(c):
    n = len(deals_in(c["id"]))
    return {"id": c["id"], "slug": c["slug"], "title": c["title"], "description": "",
            "parent": c["parent"], "post_count": n}


def content_html(d):
    return '%s<p><img src="%s/images/deal-%d-content.png" width="64" height="64"/></p>' % (d["content"], SITE, d["id"])


def plain(s):
    return html.unescape(re.sub(r"<[^>]*>", " ", s))


def post_json(d):
    i, img = d["id"], "%s/images/deal-%d" % (SITE, d["id"])
    comments = d.get("comments", [])
    return {
        "id": i, "type": "post", "slug": d["slug"], "url": "%s/deal/%s/" % (SITE, d["slug"]),
        "status": "publish", "title": d["title"], "title_plain": d["title"],
        "content": content_html(d), "excerpt": plain(d["content"]).strip(),
        "date": d["date"], "modified": d["date"],
        "categories": [category_json(CATS[d["cat"]])], "tags": [],
        "comment_count": len(comments),
        "attachments": [{
            "id": 1000 + i, "url": img + "-full.png", "slug": "deal-%d" % i, "title": d["title"],
            "mime_type": "image/png",
            "images": {"full": {"url": img + "-full.png", "width": 640, "height": 640},
                       "medium": {"url": img + "-medium.png", "width": 300, "height": 300},
                       "thumbnail": {"url": img + "-thumb.png", "width": 150, "height": 150}}}],
        "custom_fields": {"price": [d["price"]], "price_sale_off": [d["sale"]],
                          "product_url": ["http://www.shop.example/product/%s" % d["slug"]],
                          "views": [str(VIEWS[i])]},
    }


def intarg(q, name, default):
    try:
        return int(q.get(name, [default])[0])
    except ValueError:
        return default


def page_of(deals, q):
    """Order and page a list of deals; returns the common part of the answer."""
    if q.get("orderby", [""])[0] == "meta_value_num" and q.get("meta_key", [""])[0] == "views":
        with LOCK:
            deals = sorted(deals, key=lambda d: (VIEWS[d["id"]], d["date"]),
                           reverse=q.get("order", ["DESC"])[0].upper() != "ASC")
    else:
        deals = sorted(deals, key=lambda d: d["date"], reverse=True)
    count = intarg(q, "count", 10)
    count = count if count > 0 else 10
    page = max(1, intarg(q, "page", 1))
    chunk = deals[(page - 1) * count: page * count]
    return {"status": "ok", "count": len(chunk), "count_total": len(deals),
            "pages": math.ceil(len(deals) / count), "posts": [post_json(d) for d in chunk]}


def json_api(q):
    """Returns (http status, answer) for a ?json=... request."""
    method = q.get("json", [""])[0]
    if method == "get_category_index":
        cats = [category_json(c) for c in CATS.values()]
        return 200, {"status": "ok", "count": len(cats), "categories": cats}
    if method == "get_category_posts":
        c = CATS.get(intarg(q, "category_id", -1))
        if not c:
            return 200, {"status": "error", "error": "Not found."}
        ans = page_of(deals_in(c["id"]), q)
        ans["category"] = category_json(c)
        ans["posts"] = ans.pop("posts")  # keep "posts" last, as the plugin does
        return 200, ans
    if method == "get_recent_posts":
        return 200, page_of(list(DEALS.values()), q)
    if method == "get_search_results":
        terms = q.get("search", [""])[0].lower().split()
        pool = deals_in(intarg(q, "cat", 0)) if "cat" in q else list(DEALS.values())
        hits = [d for d in pool if terms and
                all(t in (d["title"] + " " + plain(d["content"])).lower() for t in terms)]
        q = {k: v for k, v in q.items() if k in ("count", "page")}  # search results: newest first
        return 200, page_of(hits, q)
    return 404, {"status": "error", "error": "Unknown method '%s'." % method}


def update_views(q):
    i = intarg(q, "deal_id", -1)
    with LOCK:
        if i not in VIEWS:
            return 404, {"status": "error"}
        VIEWS[i] += 1
        return 200, {"status": "ok", "deal_id": i, "views": VIEWS[i]}


PNGS = {}


def png(name, size=64):
    if name not in PNGS:
        rgb = hashlib.md5(name.encode()).digest()[:3]
        raw = (b"\0" + rgb * size) * size
        chunk = lambda t, b: struct.pack(">I", len(b)) + t + b + struct.pack(">I", zlib.crc32(t + b))
        PNGS[name] = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
                      + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
    return PNGS[name]


def deal_page(slug):
    d = next((d for d in DEALS.values() if d["slug"] == slug), None)
    if not d:
        return None
    comments = "".join("<li><b>%s</b>: %s</li>" % (html.escape(c["author"]), html.escape(c["text"]))
                       for c in d.get("comments", [])) or "<li>No comments yet.</li>"
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body>"
            "<h1>%s</h1>%s<p>Price: %s, now %s</p><h2 id=\"comments\">Comments</h2><ul>%s</ul></body></html>"
            % (html.escape(d["title"]), html.escape(d["title"]), content_html(d),
               html.escape(d["price"]), html.escape(d["sale"]), comments))


def money(cents):
    return "<Amount>%d</Amount><CurrencyCode>USD</CurrencyCode><FormattedPrice>$%d.%02d</FormattedPrice>" % (
        cents, cents // 100, cents % 100)


def xml_error(msg):
    return 400, ('<?xml version="1.0" ?><ItemSearchErrorResponse xmlns="http://webservices.amazon.com/'
                 'AWSECommerceService/2011-08-01"><Error><Code>AWS.MissingParameters</Code><Message>%s'
                 '</Message></Error></ItemSearchErrorResponse>' % escape(msg))


def item_search(q, host):
    """Returns (http status, XML text) for an Amazon ItemSearch request."""
    arg = lambda k: q.get(k, [""])[0].strip()
    if arg("Operation") != "ItemSearch":
        return xml_error("Your request is missing or has an unsupported Operation.")
    if not arg("Keywords"):
        return xml_error("Your request is missing required parameters. Required parameters include Keywords.")
    terms = arg("Keywords").lower().split()
    index, maker = arg("SearchIndex"), arg("Manufacturer").lower()
    try:
        lo = int(arg("MinimumPrice") or -1)
        hi = int(arg("MaximumPrice") or sys.maxsize)
        off = int(arg("MinPercentageOff") or 0)
        page = max(1, int(arg("ItemPage") or 1))
    except ValueError:
        return xml_error("A numeric parameter has an invalid value.")
    hits = []
    for p in PRODUCTS:
        text = " ".join((p["title"], p["desc"], p["brand"])).lower()
        price = p["offer"] if p["offer"] is not None else p["list"]
        pct = (p["list"] - price) * 100 / p["list"] if p["list"] else 0
        if (all(t in text for t in terms) and index in ("", "All", p["dept"]) and lo <= price <= hi
                and pct >= off and (not maker or maker == p["brand"].lower())):
            hits.append(p)
    shop = "www.amazon." + (host.split("webservices.amazon.", 1)[1] if "webservices.amazon." in host else "com")
    out = ['<?xml version="1.0" ?><ItemSearchResponse xmlns="http://webservices.amazon.com/AWSECommerceService/'
           '2011-08-01"><Items><Request><IsValid>True</IsValid></Request><TotalResults>%d</TotalResults>'
           '<TotalPages>%d</TotalPages>' % (len(hits), math.ceil(len(hits) / 10))]
    for p in hits[(page - 1) * 10: page * 10]:
        img = "<URL>%s/images/asin-%s.png</URL><Height>160</Height><Width>160</Width>" % (SITE, escape(p["asin"]))
        offers = "<TotalOffers>0</TotalOffers>" if p["offer"] is None else (
            "<TotalOffers>1</TotalOffers><Offer><OfferListing><Price>%s</Price></OfferListing></Offer>" % money(p["offer"]))
        out.append(
            "\n<Item><ASIN>%s</ASIN><DetailPageURL>http://%s/dp/%s</DetailPageURL><MediumImage>%s</MediumImage>"
            "<LargeImage>%s</LargeImage><ItemAttributes><Brand>%s</Brand><Manufacturer>%s</Manufacturer>"
            "<ProductGroup>%s</ProductGroup><Title>%s</Title><ListPrice>%s</ListPrice></ItemAttributes>"
            "<Offers>%s</Offers><EditorialReviews><EditorialReview><Source>Product Description</Source>"
            "<Content>%s</Content></EditorialReview></EditorialReviews></Item>"
            % (escape(p["asin"]), escape(shop), escape(p["asin"]), img, img, escape(p["brand"]), escape(p["brand"]),
               escape(p["dept"]), escape(p["title"]), money(p["list"]), offers, escape(p["desc"])))
    out.append("</Items></ItemSearchResponse>")
    return 200, "".join(out)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.0"

    def answer(self, status, body, ctype):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        path, q = url.path, parse_qs(url.query, keep_blank_values=True)
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        m = re.fullmatch(r"/images/([\w.-]+)\.png", path)
        d = re.fullmatch(r"/deal/([\w-]+)/?", path)
        page = d and deal_page(d.group(1))
        if path == "/crazydata/deal/lanrarex_update_views/":
            status, ans = update_views(q)
            self.answer(status, json.dumps(ans), "application/json; charset=UTF-8")
        elif m:
            self.answer(200, png(m.group(1)), "image/png")
        elif page:
            self.answer(200, page, "text/html; charset=UTF-8")
        elif path == "/onca/xml":
            status, text = item_search(q, host)
            self.answer(status, text, "text/xml; charset=UTF-8")
        elif "json" in q:
            status, ans = json_api(q)
            self.answer(status, json.dumps(ans), "application/json; charset=UTF-8")
        else:
            self.answer(404, "Not found\n", "text/plain; charset=UTF-8")

    do_HEAD = do_GET

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.address_string(), fmt % args))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=80)
    port = ap.parse_args().port
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    sys.stderr.write("stub server on 127.0.0.1:%d\n" % port)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
