#!/usr/bin/env python3
"""Stand-in for the app's servers: the coaching API, Anxamats, Anxapunc and the measurements page.
Keeps users' records in memory; coaches' data and first records (in days before today) are in seed.json."""
import datetime, itertools, json, os, sys, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

SEED = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json')))
ids, users, events, devices = itertools.count(1000), {}, [], {}


def user(reg):
    dated = lambda kind, key: [{'Id': next(ids), 'Date': str(datetime.date.today() - datetime.timedelta(days=ago)), key: v}
                               for ago, v in SEED[kind].get(reg, [])]
    if reg not in users:
        users[reg] = {'weight': dated('weights', 'Weight'), 'step': dated('steps', 'Steps'), 'questions': [], 'meals': {},
                      'notes': [dict(n, IsRead=False) for n in SEED['notifications'].get(reg, [])], 'photos': []}
    return users[reg]


def find(records, key, value):
    return next(r for r in records if r[key] == value)


def reply(path, q, body):
    cmd, new = q.get('command', ''), body and path != 'api/photo' and json.loads(body)
    if path == 'anxamats/event':
        events.append(new)
        return new
    if path == 'anxapunc/device':
        devices[q['deviceToken']] = dict(new, appId=q['appId'])
        return devices[q['deviceToken']]
    u, kind, limit = user(q['regId']), path[4:], int(q.get('limit', 0))
    if kind == 'alert':
        return {'Message': SEED['banner']} if cmd == 'currentbanner' else {'Alerts': SEED['alerts'].get(q['regId'], [])}
    if kind == 'message' and cmd == 'new':
        u['questions'].append(dict(new, Id=next(ids), DateCreated=int(time.time())))
        return u['questions'][-1]
    if kind == 'message' and 'after' in q:
        return {'Questions': [m for m in u['questions'] if m['DateCreated'] > int(q['after'])][:limit]}
    if kind == 'message':
        return {'Questions': [m for m in u['questions'] if m['DateCreated'] < int(q['before'])][::-1][:limit][::-1]}
    if cmd == 'notifications':
        older = [n for n in u['notes'] if n['DateCreated'] < int(q['before'])]
        return {'Notifications': sorted(older, key=lambda n: -n['DateCreated'])[:limit]}
    if kind == 'mobilenotification':
        marked = u['notes'] if cmd == 'markallread' else [find(u['notes'], 'Id', new['notification_id'])]
        for n in marked:
            n['IsRead'] = True
        return {'Marked': len(marked)}
    if kind == 'photo':
        u['photos'].append({'PhotoId': next(ids), 'Data': body})
        return {'PhotoId': u['photos'][-1]['PhotoId']}
    meals = u['meals']
    if cmd == 'mealplan':
        return {'Plan': SEED['mealPlans'][q['sel']][q['mType']]}
    if cmd == 'sync' and not new:
        return {'Meals': [m for m in meals.values() if q['dateFrom'] <= m['Date'] <= q['dateTo']]}
    if cmd == 'sync':
        for m in new['Meals']:
            m['MealId'] = m.get('MealId') or next(ids)
            meals[m['MealId']] = dict(meals.get(m['MealId'], {'Comments': []}), **m)
        return {'MealIds': [m['MealId'] for m in new['Meals']]}
    if kind == 'meal':
        meal = meals[int(q['mealid'])]
        if cmd == 'comment':
            meal['Comments'].append(dict(new, CommentId=next(ids), Likes=0))
            return meal['Comments'][-1]
        if cmd == 'like':
            comment = find(meal['Comments'], 'CommentId', new['CommentId'])
            comment['Likes'] += 1
            return comment
        return meal
    records = u[kind]
    if cmd == 'all':
        shown = [r for r in records if 'from' not in q or q['from'] <= r['Date'] <= q['to']]
        return {kind.capitalize() + 's': sorted(shown, key=lambda r: r['Date'])}
    if cmd == '':
        records.append(dict(new, Id=next(ids), DeviceType=q.get('deviceType')))
        return records[-1]
    old = find(records, 'Id', new['Id'])
    records.remove(old)
    if cmd == 'delete':
        return old
    records.append(dict(old, **new))
    return records[-1]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self, body=None):
        url = urlsplit(self.path)
        try:
            text = '<h1>Medidas</h1>' if url.path == '/courbes/measurements' else json.dumps(
                reply(url.path.strip('/'), dict(parse_qsl(url.query, True)), body))
        except Exception as e:
            return self.send_error(404, repr(e))
        self.send_response(200)
        self.end_headers()
        self.wfile.write(text.encode())

    def do_POST(self):
        self.do_GET(self.rfile.read(int(self.headers.get('Content-Length') or 0)))


if __name__ == '__main__':
    ThreadingHTTPServer(('localhost', int((sys.argv[1:] or [8080])[0])), Handler).serve_forever()
