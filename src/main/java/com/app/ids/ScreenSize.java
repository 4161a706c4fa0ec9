package com.app.ids;

enum ScreenSize {
	small,
	normal,
	large,
	xlarge
}
