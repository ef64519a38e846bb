package com.evteria.sundry;

// only AdView's field type: nothing in the library fills it
public interface DataSource {
}
