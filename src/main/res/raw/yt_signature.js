// Used by SignatureDecoder. findSignatureCode finds, in a watch page, the function that
// unscrambles signatures and returns it renamed "decipher"; decryptSignature runs with that code
// appended to this script.
function findSignatureCode(html) {
    var code = /function [\w$]+\(a\)\{a=a\.split\(""\);.*?return a\.join\(""\)\}/.exec(html)[0];
    return [code.replace(/^function [\w$]+/, "function decipher")];
}

function decryptSignature(sig) {
    return decipher(sig);
}
