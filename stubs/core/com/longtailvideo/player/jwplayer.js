// Stand-in for the bundled jwplayer.js of the JW Player JS core 3.0.0: the core runs in stubs/android/jsplayer.
