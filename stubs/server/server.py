#!/usr/bin/env python3
"""Stand-in server for the app's own servers and the web services it calls (none can be reached here).

Written for this project. Run: python3 stubs/server/server.py [PORT]  (0 or none: a free port); it prints
"PORT <n>" once it listens on 127.0.0.1. The app is pointed at it by the system property
koreandictionary.server=http://127.0.0.1:<n> (utils/Constants), which replaces the host of every URL it names.
Requests are dispatched by path alone (the paths of the app's hosts do not collide). It keeps what it is sent
(users, notebooks, forum posts, ...) in memory, and builds the dictionary databases from seed.json.
"""
import base64, http.server, io, json, math, os, re, sqlite3, struct, sys, tempfile, threading, time, urllib.parse
import wave, zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
SEED = json.load(open(os.path.join(HERE, 'seed.json'), encoding='utf-8'))
DICTS = ['koen', 'koja', 'koru', 'kocn', 'kotw', 'kovi', 'koes']
GLOSSARY = {w['word']: w['means'][0] for w in SEED['words']}
GLOSSARY_REV = {v: k for k, v in GLOSSARY.items()}
LOCK = threading.Lock()
STATE = {'users': {}, 'tokens': {}, 'premium': set(), 'categories': {}, 'notes': {}, 'shares': {}, 'open_dict': [],
         'reports': [], 'trends': [], 'posts': [], 'comments': [], 'follows': {}, 'notifies': [], 'votes': set(),
         'exam_results': [], 'seq': 100}


def next_id():
    STATE['seq'] += 1
    return STATE['seq']


def arg1(q, k, d=''):
    return (q.get(k) or [d])[0]


def now():
    return int(time.time())

# ------------------------------------------------------------------ dictionary databases
def word_content(w):
    return json.dumps([{'kind': w['kind'], 'means': [{'mean': m, 'explain': '', 'm_explain': '',
                                                       'examples': [e[0] for e in w['examples']] if i == 0 else []}
                                                      for i, m in enumerate(w['means'])]}], ensure_ascii=False)


def build_db(name):
    path = os.path.join(tempfile.mkdtemp(), name + '.db')
    c = sqlite3.connect(path)
    c.execute('CREATE VIRTUAL TABLE kovi USING fts4(id, word, pronunciation, romaja, hanja, hanviet, snym, content)')
    c.execute('CREATE VIRTUAL TABLE viko USING fts4(id, word, phonetic, content)')
    c.execute('CREATE VIRTUAL TABLE examples USING fts4(id, e, m, p_e, p_m)')
    c.execute('CREATE VIRTUAL TABLE verb_conjugator USING fts4(id, word, type, mean, content)')
    c.execute('CREATE TABLE grammar(id INTEGER PRIMARY KEY, level TEXT, title TEXT, mean TEXT, key TEXT, explains TEXT)')
    for w in SEED['words']:
        c.execute('INSERT INTO kovi VALUES (?,?,?,?,?,?,?,?)', (w['id'], w['word'], w['pronunciation'], w['romaja'],
                  w['hanja'], '', json.dumps(w['snym'], ensure_ascii=False), word_content(w)))
        for m in w['means']:
            c.execute('INSERT INTO viko VALUES (?,?,?,?)', (w['id'], m, '', json.dumps(
                [{'kind': w['kind'], 'means': [{'mean': w['word'], 'explain': '', 'm_explain': '', 'examples': []}]}],
                ensure_ascii=False)))
        for eid, e, mean in w['examples']:
            c.execute('INSERT INTO examples VALUES (?,?,?,?,?)', (eid, e, mean, w['romaja'], ''))
    for v in SEED['verbs']:
        content = [{'tense_politeness_level': '%s - %s' % (f[0], f[1]), 'conjugation': f[2], 'romaja': f[3],
                    'pronunciation': f[2], 'struct': []} for f in v['forms']]
        c.execute('INSERT INTO verb_conjugator VALUES (?,?,?,?,?)', (v['id'], v['word'], v['type'], v['mean'],
                  json.dumps(content, ensure_ascii=False)))
    for g in SEED['grammar']:
        explains = [{'explain': g['explain'], 'content': [{'struct': g['struct'], 'note': '',
                     'examples': [{'e': e[0], 'p': e[1], 'm': e[2]} for e in g['examples']]}]}]
        c.execute('INSERT INTO grammar VALUES (?,?,?,?,?,?)', (g['id'], g['level'], g['title'], g['mean'], g['key'],
                  json.dumps(explains, ensure_ascii=False)))
    c.execute('PRAGMA user_version = 1')
    c.commit()
    c.close()
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w', zipfile.ZIP_DEFLATED) as z:
        z.write(path, name + '.db')
    return buf.getvalue()


def search_words(text, dict_name):
    text = (text or '').strip()
    found = [w for w in SEED['words'] if text and (text in w['word'] or any(text.lower() in m for m in w['means']))]
    out = []
    for w in found:
        means = [{'mean': m if dict_name == 'koen' else '%s (%s)' % (w['word'], m),
                  'examples': [e[0] for e in w['examples']],
                  'content_examples': [{'e': e[1], 'p_e': w['romaja'], 'p_m': '', 'm': e[2]} for e in w['examples']]}
                 for m in w['means']]
        out.append({'id': w['id'], 'word': w['word'], 'hanja': w['hanja'], 'hanviet': '', 'romaja': w['romaja'],
                    'label': w['kind'], 'language': dict_name, 'pronunciation': w['pronunciation'],
                    'snym': w['snym'], 'content': [{'kind': w['kind'], 'means': means}]})
    return {'data': {'found': bool(out), 'result': out}}

# ------------------------------------------------------------------ web services
def translate_text(q, sl, tl):
    words = re.findall(r'\w+|[^\w\s]', q or '')
    out = []
    for w in words:
        if w in GLOSSARY:
            out.append(GLOSSARY[w])
        elif w.lower() in GLOSSARY_REV:
            out.append(GLOSSARY_REV[w.lower()])
        else:
            out.append(w)
    return ' '.join(out)


def tone_wav(text):
    rate, secs = 8000, 0.2 + 0.05 * min(len(text or ''), 20)
    buf = io.BytesIO()
    with wave.open(buf, 'wb') as w:
        w.setnchannels(1); w.setsampwidth(2); w.setframerate(rate)
        w.writeframes(b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * 440 * i / rate)))
                               for i in range(int(rate * secs))))
    return buf.getvalue()


def handwriting_candidates(body):
    # candidates from the glossary: the more strokes, the longer the word
    try:
        req = json.loads(body)
        ink = req['requests'][0]['ink']
        strokes = len(ink)
    except Exception:
        strokes = 1
    words = sorted(GLOSSARY, key=lambda w: (abs(len(w) * 3 - strokes), w))[:5]
    return ['SUCCESS', [['', words, [], {}]]]


def image_size(data):
    # (width, height) of a JPEG (its frame header) or PNG (its IHDR), or None
    if data[:8] == b'\x89PNG\r\n\x1a\n':
        return struct.unpack('>II', data[16:24])
    i = 2
    while i + 9 < len(data) and data[:2] == b'\xff\xd8':
        if data[i] != 0xFF:
            i += 1
            continue
        if data[i + 1] in (0xC0, 0xC1, 0xC2):
            h, w = struct.unpack('>HH', data[i + 5:i + 9])
            return w, h
        i += 2 + struct.unpack('>H', data[i + 2:i + 4])[0]
    return None


def text_annotations(body):
    # text detection: the picture is read as one line of glossary words across its middle, one word a
    # 100 px column (at least one); the whole text comes first, as the service lists it
    try:
        size = image_size(base64.b64decode(body['requests'][0]['image']['content']))
    except Exception:
        size = None
    if not size:
        return {'responses': [{}]}
    w, h = size
    words = list(GLOSSARY)[:max(1, w // 100)]
    step, top, bottom = w // len(words), h * 2 // 5, h * 3 // 5
    box = lambda x0, x1: {'vertices': [{'x': x0, 'y': top}, {'x': x1, 'y': top}, {'x': x1, 'y': bottom}, {'x': x0, 'y': bottom}]}
    out = [{'description': ' '.join(words), 'boundingPoly': box(0, step * len(words))}]
    out += [{'description': word, 'boundingPoly': box(i * step + 4, (i + 1) * step - 4)} for i, word in enumerate(words)]
    return {'responses': [{'textAnnotations': out}]}

# ------------------------------------------------------------------ accounts
def user_json(u):
    # the shape of ResultAccount.Account: premium_expired in ms (0: none), gender 0 other, 1 male, 2 female
    return {'id': u['id'], 'email': u['email'], 'username': u['name'], 'image': u.get('image', ''),
            'birthday': u.get('birthday', ''), 'gender': int(u.get('gender') or 0), 'language': u.get('language', 'en'),
            'is_premium': 1 if u['email'] in STATE['premium'] else 0, 'premium_expired': 0,
            'token': u.get('token', ''), 'created_at': u.get('created_at', time.strftime('%Y-%m-%d'))}


def account_result(u, status=200, msg='success'):
    return {'status': status, 'msg': msg, 'message': msg, 'account': user_json(u) if u else None}


def new_token(u):
    t = base64.urlsafe_b64encode(os.urandom(18)).decode()
    u['token'] = t
    STATE['tokens'][t] = u['email']
    return t


def user_of(handler):
    t = handler.headers.get('Authorization', '') or ''
    t = t.replace('Bearer ', '')
    email = STATE['tokens'].get(t)
    return STATE['users'].get(email) if email else None

# ------------------------------------------------------------------ forum
def user_by_id(uid):
    return next((x for x in STATE['users'].values() if x['id'] == uid), None)


def author_json(uid):
    u = user_by_id(uid) or {'id': uid, 'name': 'deleted', 'email': ''}
    return {'id': u['id'], 'username': u['name'], 'image': u.get('image', ''), 'label': '',
            'premium': 1 if u['email'] in STATE['premium'] else 0, 'premium_expired': 0}


def category_json(cid, name, me):
    followers = [e for e, ids in STATE['follows'].items() if cid in ids]
    return {'id': cid, 'name': name, 'slug': re.sub(r'\W+', '-', name.lower()), 'follows': len(followers),
            'followed': bool(me and me['email'] in followers), 'language': 'en'}


def post_json(p, me):
    # the shape of PostData.Post
    cat = next(category_json(i, n, me) for i, n in SEED['forum_categories'] if i == p['category'])
    return {'id': p['id'], 'slug': p['slug'], 'title': p['title'], 'body': p['body'], 'created_at': p['created_at'],
            'language': p['language'], 'votes': len(p['votes']), 'voted': bool(me and me['id'] in p['votes']),
            'follows': len(p['follows']), 'followed': bool(me and me['id'] in p['follows']),
            'total_comment': len([c for c in STATE['comments'] if c['post'] == p['id']]),
            'category': {k: cat[k] for k in ('name', 'slug', 'followed')}, 'author': author_json(p['user'])}


def comment_json(c, me, children=True):
    # the shape of CommentData.Comment / ParentComment
    kids = [x for x in STATE['comments'] if x.get('parent') == c['id']]
    out = {'id': c['id'], 'body': c['body'], 'voted': bool(me and me['id'] in c['voters']), 'votes': len(c['voters']),
           'child_count': len(kids), 'created_at': c['created_at'], 'author': author_json(c['user'])}
    if children:
        out['child_comment'] = [comment_json(x, me, False) for x in kids]
    return out


def page(items, q, per=10):
    # a Laravel-style page, as PostData, CommentData and UserNotification read it
    cur = max(1, int((q.get('page') or ['1'])[0] or 1))
    last = max(1, (len(items) + per - 1) // per)
    data = items[(cur - 1) * per: cur * per]
    return {'current_page': cur, 'last_page': last, 'total': len(items), 'per_page': per, 'path': '',
            'from': (cur - 1) * per + 1 if data else None, 'to': (cur - 1) * per + len(data) if data else None,
            'next_page_url': '?page=%d' % (cur + 1) if cur < last else None,
            'prev_page_url': '?page=%d' % (cur - 1) if cur > 1 else None, 'data': data}


# ------------------------------------------------------------------ handler
class Handler(http.server.BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_SERVER_LOG'):
            sys.stderr.write('stub-server: ' + fmt % args + '\n')

    def send(self, obj, status=200, ctype='application/json; charset=utf-8'):
        data = obj if isinstance(obj, bytes) else (obj if isinstance(obj, str) else json.dumps(obj, ensure_ascii=False)).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def params(self):
        n = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(n) if n else b''
        self.raw = raw.decode('utf-8', 'replace')
        u = urllib.parse.urlsplit(self.path)
        q = urllib.parse.parse_qs(u.query, keep_blank_values=True)
        body = {}
        ct = self.headers.get('Content-Type', '')
        if self.raw:
            if 'json' in ct or self.raw[:1] in '{[':
                try:
                    body = json.loads(self.raw)
                except ValueError:
                    body = {}
            else:
                body = {k: v[0] for k, v in urllib.parse.parse_qs(self.raw, keep_blank_values=True).items()}
        for k, v in q.items():
            if isinstance(body, dict):
                body.setdefault(k, v[0])
        return u.path, q, body

    def do_GET(self): self.route('GET')
    def do_POST(self): self.route('POST')
    def do_PUT(self): self.route('PUT')
    def do_DELETE(self): self.route('DELETE')

    def route(self, method):
        path, q, b = self.params()
        with LOCK:
            try:
                r = dispatch(self, method, path, q, b)
            except Exception as e:   # a bad request gets a 400, the server goes on
                r = ({'status': 400, 'msg': str(e)}, 400)
        if r is None:
            r = ({'status': 404, 'msg': 'not found'}, 404)
        if isinstance(r, tuple):
            self.send(*r)
        else:
            self.send(r)


def dispatch(h, method, path, q, b):
    base = 'http://' + (h.headers.get('Host') or '127.0.0.1')
    m = re.fullmatch(r'/databases/(\w+)\.db\.zip', path)
    if m and m.group(1) in DICTS:
        return build_db(m.group(1)), 200, 'application/zip'
    # ---- search service
    if path == '/search' and method == 'POST':
        return search_words(b.get('text'), b.get('dict', 'koen'))
    if path == '/search' and method == 'GET':   # image search: a page of image links for the query
        qs = (q.get('q') or [''])[0]
        # each link in both tag forms the app's link pattern may expect (its default, or the remote config's)
        urls = ['%s/images/%s_%d.png' % (base, urllib.parse.quote(qs), i) for i in range(6)]
        links = ''.join('<img class="t0fcAb" alt="" src="%s"/><img height="90" width="120" style="s" src="%s">' % (u, u)
                        for u in urls)
        return '<html><body>%s</body></html>' % links, 200, 'text/html; charset=utf-8'
    # ---- accounts
    if path == '/api/account/register':
        email, pw = b.get('email', ''), b.get('password', '')
        if not re.fullmatch(r'[^@\s]+@[^@\s]+\.\w+', email) or len(pw) < 6:
            return {'status': 422, 'msg': 'invalid email or password'}
        if email in STATE['users']:
            return {'status': 409, 'msg': 'email already exists'}
        STATE['users'][email] = {'id': next_id(), 'email': email, 'password': pw, 'name': email.split('@')[0],
                                 'language': b.get('language', 'en'),
                                 'created_at': time.strftime('%Y-%m-%d %H:%M:%S')}
        return {'status': 200, 'msg': 'success'}
    if path == '/api/account/login':
        u = STATE['users'].get(b.get('email', ''))
        if not u or u['password'] != b.get('password'):
            return {'status': 401, 'msg': 'wrong email or password', 'message': 'wrong email or password'}
        new_token(u)
        return account_result(u)
    if path == '/api/account/loginwithsocial':
        tok = b.get('idToken') or b.get('accessToken')
        if not tok:
            return {'status': 401, 'msg': 'no token'}, 401
        email = '%s@%s.social' % (re.sub(r'\W', '', tok)[:12].lower() or 'user', b.get('provider', 'social'))
        u = STATE['users'].setdefault(email, {'id': next_id(), 'email': email, 'password': os.urandom(8).hex(),
                                              'name': email.split('@')[0]})
        new_token(u)
        return account_result(u)
    if path in ('/api/account/profile', '/api/account/init-login'):
        u = user_of(h)
        return account_result(u) if u else ({'status': 401, 'msg': 'unauthorized'}, 401)
    if path == '/api/account/logout':
        t = b.get('token', '')
        STATE['tokens'].pop(t, None)
        return {'status': 200, 'message': 'logged out'}
    if path == '/api/password/reset':
        ok = b.get('email', '') in STATE['users']
        return {'status': 200 if ok else 404, 'msg': 'sent' if ok else 'email not found'}
    if path == '/api/account/edit-profile':
        u = user_of(h)
        if not u:
            return {'status': 401, 'msg': 'unauthorized'}, 401
        for k in ('username', 'birthday', 'language', 'gender'):
            if b.get(k) is not None:
                u['name' if k == 'username' else k] = b[k]
        return account_result(u)
    if path == '/api/account/password':
        u = user_of(h)
        if not u:
            return {'status': 401, 'msg': 'unauthorized'}, 401
        if b.get('old_password') != u['password']:
            return {'status': 422, 'msg': 'wrong password', 'message': 'wrong password'}
        u['password'] = b.get('new_password', '')
        return account_result(u)
    if path == '/api/account/edit-avatar':
        u = user_of(h)
        if not u:
            return {'status': 401, 'msg': 'unauthorized'}, 401
        base64.b64decode(b['image'])   # a bad picture is a bad request
        u['image'] = '%s/avatars/%d.png' % (base, u['id'])
        return {'status': 200, 'msg': 'success', 'data': u['image']}
    if path == '/api/account/delete':
        u = user_of(h)
        if not u:
            return {'status': 401, 'msg': 'unauthorized'}, 401
        STATE['users'].pop(u['email'], None)
        return {'status': 200, 'msg': 'deleted'}
    if path == '/api/premium/code':
        return {'status': 404, 'msg': 'code does not exist', 'data': None}   # no code is known here
    if path in ('/api/verify-purcharse', '/api/premium/oder-history'):
        return {'status': 200, 'msg': 'not premium', 'data': {'is_premium': 0, 'premium_expired': 0} if 'verify' in path else []}
    if path == '/test/premium':   # a test's own call: marks an account premium
        STATE['premium'].add(b.get('email', ''))
        return {'status': 200}
    if path in ('/remote-config', '/test/remote-config'):   # the remote config's values; a test's own call sets them
        if method == 'POST' and path.startswith('/test/'):
            STATE.setdefault('remote_config', {}).update(b)
        return STATE.get('remote_config', {})
    if path == '/test/reports':   # a test reads what was reported
        return STATE['reports']
    # ---- reports, trends
    if path in ('/errors/fail-word', '/api/errors'):
        if method == 'GET':   # what has been reported so far
            return {'status': 200, 'data': STATE['reports']}
        STATE['reports'].append(b)
        return {'status': 200, 'msg': 'received', 'data': None}
    if path == '/sync/search-history':
        for d in (b.get('data') or []):
            STATE['trends'].append(d.get('content', ''))
        return {'status': 200}
    m = re.fullmatch(r'/api/history/trends/(\w+)', path)
    if m:
        counts = {}
        for t in STATE['trends']:
            counts[t] = counts.get(t, 0) + 1
        words = sorted(counts, key=lambda w: -counts[w]) or [w['word'] for w in SEED['words'][:8]]
        return {'status': 200, 'result': [{'id': i + 1, 'type': m.group(1), 'content': w, 'day': time.strftime('%Y-%m-%d')}
                                          for i, w in enumerate(words[:10])]}
    # ---- community dictionary
    m = re.fullmatch(r'/api/popup-dictionary/detail/(\d+)/(\w+)/(\d+)', path) or \
        re.fullmatch(r'/api/popup-dictionary/dict/([^/]+)/([^/]+)/(\w+)/(\d+)', path)
    if m and method == 'GET':
        key = m.group(1)
        items = [o for o in STATE['open_dict'] if str(o['wordId']) == key or o['word'] == urllib.parse.unquote(key)]
        return {'status': 200, 'msg': 'success', 'data': items}
    if path == '/api/popup-dictionary/dict':
        u = user_of(h)
        if not u:
            return {'status': 401, 'msg': 'unauthorized'}, 401
        stamp = {'date': time.strftime('%Y-%m-%d %H:%M:%S'), 'timezone': 'UTC', 'timezone_type': 3}
        o = {'id': next_id(), 'like': 0, 'dislike': 0, 'mean': b.get('mean', ''), 'status': 1, 'type': b.get('type', ''),
             'userId': u['id'], 'username': u['name'], 'image': u.get('image', ''), 'word': b.get('word', ''),
             'wordId': int(b.get('wordId') or 0), 'dict': b.get('dict', ''), 'action': 0, 'created_at': stamp,
             'updated_at': stamp['date'], 'is_premium': 0, 'premium_expired': None}   # OpenDict.Datum reads updated_at as a string
        STATE['open_dict'].append(o)
        return {'status': 200, 'msg': 'success', 'data': [o]}
    if path == '/api/popup-dictionary/dict/rate':
        o = next((o for o in STATE['open_dict'] if str(o['id']) == str(b.get('popupId'))), None)
        if not o:
            return {'status': 404, 'msg': 'not found', 'data': None}
        o['like' if str(b.get('type')) in ('1', 'like') else 'dislike'] += 1
        return {'status': 200, 'msg': 'success', 'data': {'like': o['like'], 'dislike': o['dislike']}}
    # ---- learning data
    m = re.fullmatch(r'/databases/study/(\w[\w-]*)/courses\.json', path)
    if m:
        return [{'title': c['title'], 'kind': c['kind'], 'id': c['id'], 'totalSubject': (len(c['words']) + 1) // 2,
                 'totalWord': len(c['words']), 'updatedAt': 1} for c in courses()]
    m = re.fullmatch(r'/databases/study/(\w[\w-]*)/courses/(\w+)\.json', path)
    if m:
        c = next((c for c in courses() if c['id'] == m.group(2)), None)
        if not c:
            return None
        ws = c['words']   # two words a section
        return {'title': c['title'], 'kind': c['kind'], 'id': c['id'], 'totalSubject': (len(ws) + 1) // 2,
                'totalWord': len(ws), 'updatedAt': 1, 'contents': [{'name': '%s %d' % (c['title'], i // 2 + 1), 'content': [
                    {'w': w[0], 'm': w[1], 'r': w[2], 'h': w[3], 'p': w[2]} for w in ws[i:i + 2]]} for i in range(0, len(ws), 2)]}
    # ---- notebook sync
    u = user_of(h)
    m = re.fullmatch(r'/sync/(category|note)(?:/(\d+))?', path)
    if m:
        if not u:
            return {'status': 401, 'msg': 'unauthorized'}
        kind = m.group(1)
        store = STATE['categories' if kind == 'category' else 'notes'].setdefault(u['email'], {})
        ts = now()
        if method == 'GET':
            since = int(m.group(2) or 0)
            rows = [r for r in store.values() if r['sync_timestamp'] > since]
            if kind == 'category':
                return {'status': 200, 'msg': 'success', 'data': rows}
            return {'status': 200, 'msg': 'success', 'data': rows}
        data = b.get('data') or []
        if method == 'POST':
            first = None
            for d in data:
                k = next_id()
                first = first or k
                if kind == 'category':
                    store[k] = {'id': k, 'create_timestamp': ts, 'sync_timestamp': ts, 'name': d, 'status': 0}
                else:
                    store[k] = {'id': k, 'word': d[0], 'mean': d[1], 'categoryId': d[2], 'type': d[3],
                                'sync_timestamp': ts, 'create_timestamp': ts, 'status': 0}
            return {'status': 201, 'data': {'id': first, 'sync_timestamp': ts}}
        if method == 'PUT':
            for k, name in data:
                if int(k) in store:
                    store[int(k)].update(name=name, sync_timestamp=ts)
            return {'status': 200, 'data': {'sync_timestamp': ts}}
        if method == 'DELETE':
            for k in data:
                if int(k) in store:
                    store[int(k)].update(status=-1, sync_timestamp=ts)
            return {'status': 200, 'data': {'sync_timestamp': ts}}
    if path == '/api/category/share':
        if not u:
            return {'status': 401, 'msg': 'unauthorized'}, 401
        hsh = base64.urlsafe_b64encode(os.urandom(6)).decode().rstrip('=')
        # the shared category is the user's synced one (categoryId is its server key), with its notes
        cid = int(b.get('categoryId') or 0)
        cat = STATE['categories'].get(u['email'], {}).get(cid, {})
        notes = [{'id': n['id'], 'cateId': cid, 'wordId': 0, 'idx': i, 'status': 1, 'word': n['word'], 'mean': n['mean'],
                  'type': n['type']} for i, n in enumerate(r for r in STATE['notes'].get(u['email'], {}).values()
                                                           if str(r['categoryId']) == str(cid) and r['status'] != -1)]
        STATE['shares'][hsh] = {'categoryId': cid, 'name': b.get('name') or cat.get('name', 'Shared'), 'notes': notes,
                                'created': cat.get('create_timestamp', now())}
        return {'status': 200, 'msg': 'success', 'data': {'shareHash': hsh}}
    m = re.fullmatch(r'/api/category/share/([\w-]+)', path)
    if m:
        s = STATE['shares'].get(m.group(1))
        if not s:
            return {'status': 404, 'msg': 'not found', 'data': None}
        return {'status': 200, 'msg': 'success', 'data': {'category': {
            'id': s['categoryId'], 'name': s['name'], 'created_at': s['created'], 'status': 1, 'share_status': 1,
            'share_hash': m.group(1)}, 'note': s['notes']}}
    # ---- web services
    if path == '/translate_a/single':   # JSON: {sentences:[{trans,orig,translit,src_translit}],src,spell}
        text, sl, tl = arg1(q, 'q'), arg1(q, 'sl', 'auto'), arg1(q, 'tl', 'en')
        return {'sentences': [{'trans': translate_text(text, sl, tl), 'orig': text, 'translit': '', 'src_translit': ''}],
                'src': sl, 'spell': {}}
    if path == '/async/translate':   # body "async=translate,sl:..,tl:..,st:<form-encoded text>,..."; HTML spans
        f = dict(x.split(':', 1) for x in h.raw.split(',') if ':' in x)
        text = urllib.parse.unquote_plus(f.get('st', ''))
        return ('<span id="tw-answ-target-text">%s</span><span id="tw-answ-romanization"></span>'
                % translate_text(text, f.get('sl'), f.get('tl'))), 200, 'text/html; charset=utf-8'
    if path == '/_/TranslateWebserverUi/data/batchexecute':   # f.req [[["MkEWBc","[[text,sl,tl,true],[null]]",..]]]
        text, sl, tl = json.loads(json.loads(b.get('f.req', ''))[0][0][1])[0][:3]
        inner = [[None, None, sl], [[[None, '', None, None, None, [[translate_text(text, sl, tl), None]]]], tl]]
        return ")]}'\n\n" + json.dumps([["wrb.fr", "MkEWBc", json.dumps(inner), None, None, None, "generic"]], separators=(",", ":")), \
            200, 'application/json; charset=utf-8'
    if path == '/request':
        return handwriting_candidates(h.raw)
    if path == '/v1/images:annotate':   # text detection: {requests:[{image:{content}}]} -> textAnnotations
        return text_annotations(b)
    if path.endswith('/audio/getLink') or path == '/audio/getLink':
        return 'x=%s.wav' % urllib.parse.quote(b.get('text', 'audio')), 200, 'text/plain'
    if path.startswith('/audios/') or path.startswith('/translate_tts'):
        text = urllib.parse.unquote(path.rsplit('/', 1)[-1]) if path.startswith('/audios/') else (q.get('q') or [''])[0]
        return tone_wav(text), 200, 'audio/wav'
    if path.startswith('/images/') or path.startswith('/avatars/'):
        return base64.b64decode('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=='), 200, 'image/png'
    # ---- TOPIK exams (utils' MigiiApiHelper), in-house ads, country
    if path == '/api/exams':
        level = int((q.get('level') or ['1'])[0])
        return {'Questions': [{'id': level * 10 + i, 'level': level, 'name': 'TOPIK %d - test %d' % (level, level * 10 + i),
                               'premium': 0 if i == 1 else 1, 'sum_score': 200} for i in (1, 2, 3)]}
    m = re.fullmatch(r'/api/exams/(\d+)', path)
    if m:
        eid = int(m.group(1))
        if eid % 10 == 3:   # each level's third exam: one question of each other kind the app maps
            return exam_kinds(max(1, eid // 10), eid)
        return exam(base, max(1, eid // 10), eid)
    if path == '/api/exams/results':
        STATE['exam_results'].append(b)
        rid = next_id()
        return {'Err': 0, 'msg': 'Success!', 'status': 200, 'User': {'id': rid, 'user_id': u['id'] if u else 0,
                                                                      'level': b.get('level'), 'key_id': b.get('key_id')}}
    if path == '/api/questions/report':
        STATE['reports'].append(b)
        return {'status': 200, 'msg': 'Success!'}
    if path == '/api/ads-inhouse':
        return {'ads': {'adId': 1, 'adGroupId': 1, 'subListAndroid': [], 'top1ListAndroid': [], 'top2Android': []}}
    if path == '/api/ads-inhouse/action':
        return {'status': 200}
    if path == '/json':
        return {'status': 'success', 'countryCode': 'KR', 'country': 'South Korea'}
    return forum(h, method, path, q, b, u)


def courses():
    """The seed's courses and one more holding every seed word (many sections)."""
    return SEED['courses'] + [{'id': '1600', 'title': 'All words', 'kind': 'word',
                               'words': [[w['word'], w['means'][0], w['romaja'], w['hanja']] for w in SEED['words']]}]


def exam(base, level, eid):
    """One TOPIK exam: a listening part (audio) and a reading part (image), four choices a question."""
    words = SEED['words'][(eid % 5) * 4:(eid % 5) * 4 + 4]
    def question(i, w, kind, general):
        wrong = [x['means'][0] for x in SEED['words'] if x['id'] != w['id']][i:i + 3]
        return {'id': eid * 100 + i, 'kind': kind, 'title': '[%d] %s' % (i + 1, w['examples'][0][1]),
                'general': general, 'content': [{'q_text': w['word'], 'q_answer': [w['means'][0]] + wrong,
                                                 'q_correct': 1, 'q_image': '', 'q_point': 2,
                                                 'explain': {'en': w['examples'][0][2], 'vi': ''}}]}
    listen = [question(i, w, '110001', {'g_audio': '/audios/%s.wav' % w['romaja'], 'g_text': ''})
              for i, w in enumerate(words[:2])]
    read = [question(i + 2, w, '120001', {'g_image': '/images/%s.png' % w['romaja'],
                                         'g_text': w['examples'][0][1]}) for i, w in enumerate(words[2:])]
    skills = [{'name': 'Listening', 'type': 'listen', 'count': len(listen), 'scores': 100, 'time': 40,
               'parts': [{'title': 'Listen and choose', 'question': listen}]},
              {'name': 'Reading', 'type': 'read', 'count': len(read), 'scores': 100, 'time': 60,
               'parts': [{'title': 'Read and choose', 'question': read}]}]
    return {'Questions': {'id': eid, 'level': level, 'name': 'TOPIK %d - test %d' % (level, eid), 'premium': 0,
                          'sum_score': 200, 'skills': skills}}


def exam_kinds(level, eid):
    """A TOPIK exam of the question kinds the app maps beside 110001/120001: pictures, several answers, a chart,
    a document; kinds with several sub-questions get two. Listening kinds carry audio, the others an image."""
    kinds = [('110005', 1), ('110008', 2), ('310006', 2), ('310002', 1), ('220005', 2), ('120005', 2),
             ('230002', 2), ('320003', 1)]
    def question(i, kind, n):
        w = SEED['words'][i % len(SEED['words'])]
        content = [{'q_text': '%s (%d)' % (w['word'], k + 1), 'q_answer': [x['means'][0] for x in SEED['words'][k:k + 4]],
                    'q_correct': 1, 'q_image': '/images/%s_q.png' % w['romaja'], 'q_point': 2,
                    'explain': {'en': w['examples'][0][2], 'vi': ''}} for k in range(n)]
        media = {'g_audio': '/audios/%s.wav' % w['romaja']} if kind[1] == '1' else {'g_image': '/images/%s.png' % w['romaja']}
        return {'id': eid * 100 + i, 'kind': kind, 'title': '[%d] %s' % (i + 1, w['examples'][0][1]),
                'general': dict(media, g_text=w['examples'][0][1]), 'content': content}
    qs = [question(i, k, n) for i, (k, n) in enumerate(kinds)]
    skills = [{'name': name, 'type': t, 'count': sum(len(x['content']) for x in part), 'scores': 100, 'time': 40,
               'parts': [{'title': name, 'question': part}]}
              for name, t, part in (('Listening', 'listen', qs[:4]), ('Reading', 'read', qs[4:]))]
    return {'Questions': {'id': eid, 'level': level, 'name': 'TOPIK %d - test %d' % (level, eid), 'premium': 1,
                          'sum_score': 200, 'skills': skills}}


def forum(h, method, path, q, b, u):
    """/api/socials/...: the forum, in the shapes of data/forum/model (ResponseObj/ResponseArr around them)."""
    pre = '/api/socials/'
    if not path.startswith(pre):
        return None
    p = path[len(pre):]
    arg = lambda k, d='': (q.get(k) or [d])[0]
    ok = lambda data=None: {'status': 200, 'msg': 'success', 'data': data}
    cats = SEED['forum_categories']
    if p == 'categories' and method == 'GET':
        return ok([category_json(i, n, u) for i, n in cats])
    if p == 'ranks':   # authors by points (a post 1, a vote on it 1) in the last week, month, year; best first
        def rank(days):
            score = {}
            for x in STATE['posts']:
                if x['created_at'] > now() - days * 86400:
                    score[x['user']] = score.get(x['user'], 0) + 1 + len(x['votes'])
            order = sorted(score, key=lambda k: -score[k])
            return [{'rank': score[a['id']], 'username': a['username'], 'user_id': a['id'], 'image': a['image'],
                     'is_premium': a['premium'], 'premium_expired': 0} for a in map(author_json, order)]
        return ok({'week': rank(7), 'month': rank(30), 'year': rank(365)})
    if p == 'posts/choice':
        return ok(page([post_json(x, u) for x in sorted(reversed(STATE['posts']), key=lambda x: -len(x['commenters']))], q))
    if p == 'posts' and method == 'GET':   # the latest posts, as a bare page
        return page([post_json(x, u) for x in reversed(STATE['posts'])], q)
    if p == 'posts/search':
        s = arg('search').lower()
        return ok(page([post_json(x, u) for x in reversed(STATE['posts']) if s and (s in x['title'].lower() or s in x['body'].lower())], q))
    if p == 'posts/by-user':
        return ok(page([post_json(x, u) for x in reversed(STATE['posts']) if str(x['user']) == arg('user')], q))
    if p == 'posts/multi-cate':
        ids = [int(c) for c in re.findall(r'\d+', arg('ca'))]
        return ok(page([post_json(x, u) for x in reversed(STATE['posts']) if x['category'] in ids], q))
    m = re.fullmatch(r'posts/([\w-]+)/(detail|comments)', p)
    if m:
        post = next((x for x in STATE['posts'] if x['slug'] == m.group(1)), None)
        if not post:
            return {'status': 404, 'msg': 'not found', 'data': None}, 404
        if m.group(2) == 'detail':
            return ok(post_json(post, u))
        cs = [comment_json(c, u) for c in STATE['comments'] if c['post'] == post['id'] and not c.get('parent')]
        return ok(page(cs, q, int(arg('limit', '10') or 10)))
    if not u:
        return {'status': 401, 'msg': 'unauthorized', 'data': None}, 401
    if p == 'posts/interact':
        return ok(page([post_json(x, u) for x in reversed(STATE['posts']) if u['id'] in x['votes'] + x['follows'] + x['commenters']], q))
    if p == 'posts/most-follows':
        return ok(page([post_json(x, u) for x in sorted(reversed(STATE['posts']), key=lambda x: -len(x['follows']))], q))
    if p == 'posts/favorites':
        return ok(page([post_json(x, u) for x in sorted(reversed(STATE['posts']), key=lambda x: -len(x['votes']))], q))
    if p == 'categories/follow/multi':
        mine = STATE['follows'].setdefault(u['email'], [])   # the ids sent are those whose follow changed
        for i in map(int, b.get('ca') or []):
            mine.remove(i) if i in mine else mine.append(i)
        return ok([category_json(i, n, u) for i, n in cats])
    if p == 'notifies':
        return ok(page([n for n in reversed(STATE['notifies']) if n['to'] == u['id']],
                       q))
    if p == 'notifies/read':
        hit = [n for n in STATE['notifies'] if n['to'] == u['id'] and arg('id') in ('all', str(n['id']))]
        for n in hit:
            n['read'] = True
        return ok(len(hit)) if hit else ({'status': 404, 'msg': 'not found', 'data': None}, 404)
    if p == 'reports/user':
        STATE['reports'].append({'user': h.headers.get('reportUser'), 'reason': b.get('reason')})
        return ok()
    if p == 'posts' and method == 'POST':   # answers the bare post
        cat = next((i for i, n in cats if category_json(i, n, u)['slug'] == b.get('category')), None)
        if cat is None or not b.get('title') or not b.get('body'):
            return {'status': 422, 'msg': 'category, title and body are required'}, 422
        pid = next_id()
        post = {'id': pid, 'slug': 'post-%d' % pid, 'title': b['title'], 'body': b['body'], 'category': cat,
                'language': b.get('language', 'en'), 'user': u['id'], 'created_at': now(), 'votes': [],
                'follows': [], 'commenters': []}
        STATE['posts'].append(post)
        return post_json(post, u)
    m = re.fullmatch(r'posts/([\w-]+)(?:/(vote|follow|report))?', p)
    if m:
        post = next((x for x in STATE['posts'] if x['slug'] == m.group(1)), None)
        if not post:
            return {'status': 404, 'msg': 'not found', 'data': None}, 404
        if m.group(2) in ('vote', 'follow'):
            s = post['votes' if m.group(2) == 'vote' else 'follows']
            s.remove(u['id']) if u['id'] in s else s.append(u['id'])
            return ok({'count': len(s), 'active': u['id'] in s})
        if m.group(2) == 'report':
            STATE['reports'].append({'post': post['id'], 'reason': b.get('reason')})
            return ok()
        if post['user'] != u['id']:
            return {'status': 403, 'msg': 'forbidden', 'data': None}, 403
        if method == 'PUT':
            cat = next((i for i, n in cats if category_json(i, n, u)['slug'] == b.get('category')), post['category'])
            post.update({k: b[k] for k in ('title', 'body', 'language') if b.get(k)}, category=cat)
            return ok(post_json(post, u))
        if method == 'DELETE':
            STATE['posts'].remove(post)
            STATE['comments'][:] = [c for c in STATE['comments'] if c['post'] != post['id']]
            return {'status': 200, 'msg': 'deleted'}
    if p == 'comments' and method == 'POST':
        post = next((x for x in STATE['posts'] if b.get('post') in (x['slug'], str(x['id']))), None)
        parent = next((c for c in STATE['comments'] if str(c['id']) == str(b.get('comment'))), None)
        if not post or not b.get('body') or (b.get('comment') and not parent):
            return {'status': 404, 'msg': 'not found', 'data': None}, 404
        c = {'id': next_id(), 'post': post['id'], 'body': b['body'], 'parent': parent and parent['id'],
             'user': u['id'], 'voters': [], 'created_at': now()}
        STATE['comments'].append(c)
        post['commenters'].append(u['id'])
        for to in {post['user'], parent and parent['user']} - {u['id'], None}:
            STATE['notifies'].append({'id': next_id(), 'to': to, 'read': False, 'post': post['slug'],
                                      'image': u.get('image', ''),
                                      'message': '<b>%s</b> %s' % (u['name'], 'replied to your comment' if parent and to == parent['user'] else 'commented on your post')})
        return ok(comment_json(c, u))
    m = re.fullmatch(r'comments/(\d+)(?:/(vote|report))?', p)
    if m:
        c = next((x for x in STATE['comments'] if x['id'] == int(m.group(1))), None)
        if not c:
            return {'status': 404, 'msg': 'not found', 'data': None}, 404
        if m.group(2) == 'vote':
            c['voters'].remove(u['id']) if u['id'] in c['voters'] else c['voters'].append(u['id'])
            return ok({'voted': u['id'] in c['voters'], 'votes': len(c['voters'])})
        if m.group(2) == 'report':
            STATE['reports'].append({'comment': c['id'], 'reason': b.get('reason')})
            return ok()
        if c['user'] != u['id']:
            return {'status': 403, 'msg': 'forbidden', 'data': None}, 403
        if method == 'PUT' and b.get('body'):
            c['body'] = b['body']
            return ok(comment_json(c, u))
        if method == 'DELETE':
            STATE['comments'][:] = [x for x in STATE['comments'] if c['id'] not in (x['id'], x.get('parent'))]
            return {'status': 200, 'msg': 'deleted'}
    return None


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 0
    srv = http.server.ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('PORT %d' % srv.server_address[1], flush=True)
    srv.serve_forever()


if __name__ == '__main__':
    main()
