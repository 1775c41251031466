// Stand-in for the CDN's controlbar.js of the JW Player JS core 8.1.0: the core runs in stubs/android/jsplayer.
