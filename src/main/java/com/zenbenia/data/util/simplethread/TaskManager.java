package com.zenbenia.data.util.simplethread;

public class TaskManager {
}
