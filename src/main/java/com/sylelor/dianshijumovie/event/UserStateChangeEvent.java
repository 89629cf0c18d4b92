package com.sylelor.dianshijumovie.event;

/**
 * Posted after the user logs in or out.
 */
public class UserStateChangeEvent {
}
