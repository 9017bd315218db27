/*
 * Stand-in data set of the trade server (stands in for the broker's trade back end): accounts with
 * their passwords, starting money and settlement state, the trade companies of the package config,
 * the contracts it trades (those of StubDataSet) with their size, margin ratio, fee and a fallback
 * last price, the eDDA banks and the GuoMi certificates. StubTradeServer keeps
 * all further state (orders, fills, positions, money) in memory.
 */
package com.zenbenia.stub.trade;

final class TradeDataSet {

    private TradeDataSet() {
    }

    static final String JSON = """
            {
              "tradeDate": "2026-12-17",
              "protocolVersion": 2,
              "contracts": [
                {"contractNo": "ZCE|F|SR|405", "size": 10, "depositRatio": 0.07, "fee": 3.0, "lastPrice": 6500},
                {"contractNo": "ZCE|F|SR|409", "size": 10, "depositRatio": 0.07, "fee": 3.0, "lastPrice": 6420},
                {"contractNo": "ZCE|F|CF|405", "size": 5, "depositRatio": 0.07, "fee": 4.3, "lastPrice": 15800},
                {"contractNo": "SHFE|F|CU|2405", "size": 5, "depositRatio": 0.1, "fee": 10.0, "lastPrice": 69800},
                {"contractNo": "DCE|F|M|2405", "size": 10, "depositRatio": 0.08, "fee": 1.5, "lastPrice": 3300}
              ],
              "companies": [
                {"CompanyNo": "ZCE", "TradeAddrNo": "T1", "TradeApiType": "EsTradeApi", "TradeAddrType": "T",
                 "CompanyCHS": "郑商所仿真", "CompanyCHT": "鄭商所仿真", "CompanyENU": "ZCE Simulation",
                 "TradeAddrCHS": "仿真交易", "TradeAddrCHT": "仿真交易", "TradeAddrENU": "Simulated trading",
                 "HallUrl": "", "SupportGm": "0"}
              ],
              "accounts": [
                {"companyNo": "ZCE", "userNo": "10001", "addrNo": "T1", "password": "111111", "moneyPassword": "222222",
                 "phone": "138****0001", "certificateNo": "110101199001010011", "currencyNo": "CNY", "preEquity": 1000000,
                 "billConfirmed": true, "trustDevices": [{"deviceId": "device-0001", "deviceName": "Pixel"}],
                 "riskCommodities": ["ZCE|F|SR", "ZCE|F|CF"]},
                {"companyNo": "ZCE", "userNo": "10002", "addrNo": "T1", "password": "123456", "moneyPassword": "654321",
                 "phone": "139****0002", "certificateNo": "110101199202020022", "currencyNo": "CNY", "preEquity": 200000,
                 "billConfirmed": false, "trustDevices": [], "riskCommodities": ["ZCE|F|MA"]}
              ],
              "eddaBanks": [
                {"bankCode": "003", "bankNameCN": "渣打银行", "bankNameTC": "渣打銀行", "bankNameEN": "Standard Chartered", "currencyNo": "HKD"},
                {"bankCode": "004", "bankNameCN": "汇丰银行", "bankNameTC": "匯豐銀行", "bankNameEN": "HSBC", "currencyNo": "HKD"}
              ],
              "eddaAgreement": "<p>eDDA 授权协议：授权本公司按您的指示从所登记的银行账户扣款入金。</p>",
              "gmCerts": [
                {"certID": "CERT-0001", "certInfo": "C=CN/O=ZCE/CN=SM2 CA/OU=Trade/E=ca@example.org/20260101000000/20271231235959",
                 "certBefore": "2026-01-01T00:00:00", "certAfter": "2027-12-31T23:59:59", "issueCommonName": "SM2 CA",
                 "userCertCid": "CERT-0001", "termDesc": "device-0001", "isCurrent": 1}
              ]
            }
            """;
}
