package com.zenbenia.quote.model;

public class ContractSortRequest {
}
