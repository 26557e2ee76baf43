// Stand-in for Cordova 2.x's JavaScript half: cordova.exec calls the native bridge,
// callbackFromNative answers the page's callbacks.
var cordova = {
	callbacks: {},
	nextId: 0,
	exec: function (success, fail, service, action, args) {
		var id = service + cordova.nextId++;
		cordova.callbacks[id] = { success: success, fail: fail };
		_cordovaNative.exec(service, action, id, JSON.stringify(args || []));
	},
	callbackFromNative: function (id, status, message, keep) {
		var callback = cordova.callbacks[id];
		if (!callback) {
			return;
		}
		var handler = status == "OK" ? callback.success : callback.fail;
		if (handler) {
			handler(message);
		}
		if (!keep) {
			delete cordova.callbacks[id];
		}
	},
	fireDocumentEvent: function (name) {
		var event = document.createEvent("Events");
		event.initEvent(name, false, false);
		document.dispatchEvent(event);
	}
};
