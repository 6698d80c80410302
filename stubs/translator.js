// Stand-in for the Microsoft Translator services on 127.0.0.1: tokens on 443, Translate on 80.
const http = require('http'), https = require('https');
const english = { __proto__: null, hola: 'hello', amigos: 'friends', bonjour: 'hello', le: 'the', monde: 'world' };
https.createServer({ pfx: require('fs').readFileSync(__dirname + '/translator.p12'), passphrase: 'changeit' }, (request, response) =>
    response.end(JSON.stringify({ access_token: 'token', expires_in: '600' }))).listen(443, '127.0.0.1');
http.createServer((request, response) =>
{
    const text = new URL(request.url, 'http://localhost').searchParams.get('text');
    response.end(JSON.stringify(text.split(' ').map(word => english[word] || word).join(' ')));
}).listen(80, '127.0.0.1');
