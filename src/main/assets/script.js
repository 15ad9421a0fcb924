// Called from the onclick attributes PostFragment adds; "Android" is the JavaScriptBridge.
function imageClicked(i) {
    Android.openImage(i);
}

function siteUrlClicked(url) {
    Android.openUrl(url);
}
