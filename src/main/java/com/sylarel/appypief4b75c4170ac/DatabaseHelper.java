package com.sylarel.appypief4b75c4170ac;

/** Only the type of MyPhoneGapActivity's unused myDbHelper field. */
public class DatabaseHelper {
}
