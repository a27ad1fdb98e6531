// Stand-in for material-dialogs' GravityEnum (obfuscated f).
package com.afollestad.materialdialogs;

public enum f { START, CENTER, END }
