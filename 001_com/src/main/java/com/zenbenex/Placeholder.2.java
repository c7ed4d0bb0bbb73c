package com.zenbenex;

class Placeholder {
}
