// Stand-in for the CDN's html5_provider_mobile.js: the core runs in stubs/android/jsplayer.
