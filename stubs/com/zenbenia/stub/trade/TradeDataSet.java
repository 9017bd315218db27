/*
 * Stand-in data set of the trade server (stands in for the broker's trade back end): accounts with
 * their passwords, starting money, settlement state and whether each login needs an SMS second
 * check, the trade companies of the package config, the contracts it trades (those of StubDataSet) with their size, margin ratio, fee and a fallback
 * last price (an ETF option also names its underlying fund), the ETF shares an account holds (for
 * covered-call locking) with those already locked for the covered option position it starts with,
 * the eDDA banks, the minimum eDDA deposit per currency and the GuoMi certificates. StubTradeServer
 * keeps all further state (orders, fills, positions, money) in memory.
 */
package com.zenbenia.stub.trade;

final class TradeDataSet {

    private TradeDataSet() {
    }

    static final String JSON = """
            {
              "protocolVersion": 2,
              "contracts": [
                {"contractNo": "ZCE|F|SR|405", "size": 10, "depositRatio": 0.07, "fee": 3.0, "lastPrice": 6500},
                {"contractNo": "ZCE|F|SR|409", "size": 10, "depositRatio": 0.07, "fee": 3.0, "lastPrice": 6420},
                {"contractNo": "ZCE|F|CF|405", "size": 5, "depositRatio": 0.07, "fee": 4.3, "lastPrice": 15800},
                {"contractNo": "ZCE|F|CF|409", "size": 5, "depositRatio": 0.07, "fee": 4.3, "lastPrice": 15900},
                {"contractNo": "SHFE|F|CU|2405", "size": 5, "depositRatio": 0.1, "fee": 10.0, "lastPrice": 69800},
                {"contractNo": "DCE|F|M|2405", "size": 10, "depositRatio": 0.08, "fee": 1.5, "lastPrice": 3300},
                {"contractNo": "ZCE|O|SR|405C6400", "size": 10, "depositRatio": 1.0, "fee": 1.5, "lastPrice": 150},
                {"contractNo": "ZCE|O|SR|405P6400", "size": 10, "depositRatio": 1.0, "fee": 1.5, "lastPrice": 60},
                {"contractNo": "ZCE|O|SR|405C6600", "size": 10, "depositRatio": 1.0, "fee": 1.5, "lastPrice": 50},
                {"contractNo": "ZCE|O|SR|405P6600", "size": 10, "depositRatio": 1.0, "fee": 1.5, "lastPrice": 140},
                {"contractNo": "SSE|O|510050|2405C2500", "size": 10000, "depositRatio": 0.12, "fee": 1.7, "lastPrice": 0.12,
                 "underlying": "SSE|T|FUNDS|510050"}
              ],
              "companies": [
                {"CompanyNo": "ZCE", "TradeAddrNo": "T1", "TradeApiType": "KingstarTradeApi", "TradeAddrType": "T",
                 "CompanyCHS": "郑商所仿真", "CompanyCHT": "鄭商所仿真", "CompanyENU": "ZCE Simulation",
                 "TradeAddrCHS": "仿真交易", "TradeAddrCHT": "仿真交易", "TradeAddrENU": "Simulated trading",
                 "HallUrl": "", "SupportGm": "0"},
                {"CompanyNo": "DPR", "TradeAddrNo": "D1", "TradeApiType": "DipperTradeApi", "TradeAddrType": "T",
                 "CompanyCHS": "北斗星仿真", "CompanyCHT": "北斗星仿真", "CompanyENU": "Dipper Simulation",
                 "TradeAddrCHS": "北斗星交易", "TradeAddrCHT": "北斗星交易", "TradeAddrENU": "Dipper trading",
                 "HallUrl": "", "SupportGm": "0"},
                {"CompanyNo": "SMG", "TradeAddrNo": "G1", "TradeApiType": "KingstarTradeApi", "TradeAddrType": "T",
                 "CompanyCHS": "国密仿真", "CompanyCHT": "國密仿真", "CompanyENU": "GuoMi Simulation",
                 "TradeAddrCHS": "国密交易", "TradeAddrCHT": "國密交易", "TradeAddrENU": "GuoMi trading",
                 "HallUrl": "", "SupportGm": "1", "SdkType": "1", "CertIp": "127.0.0.1", "BrokerId": "SMG",
                 "ProducerType": "1"}
              ],
              "accounts": [
                {"companyNo": "ZCE", "userNo": "10001", "addrNo": "T1", "password": "111111", "moneyPassword": "222222",
                 "phone": "138****0001", "certificateNo": "110101199001010011", "currencyNo": "CNY", "preEquity": 1000000,
                 "billConfirmed": true, "trustDevices": [{"deviceId": "device-0001", "deviceName": "Pixel"}],
                 "riskCommodities": ["ZCE|F|SR", "ZCE|F|CF"]},
                {"companyNo": "ZCE", "userNo": "10002", "addrNo": "T1", "password": "123456", "moneyPassword": "654321",
                 "phone": "139****0002", "certificateNo": "110101199202020022", "currencyNo": "CNY", "preEquity": 200000,
                 "billConfirmed": false, "trustDevices": [], "riskCommodities": ["ZCE|F|MA"]},
                {"companyNo": "ZCE", "userNo": "10003", "addrNo": "T1", "password": "135790", "moneyPassword": "097531",
                 "phone": "137****0003", "certificateNo": "110101198503030033", "currencyNo": "CNY", "preEquity": 500000,
                 "billConfirmed": true, "secondCheck": true, "trustDevices": [], "riskCommodities": []},
                {"companyNo": "ZCE", "userNo": "10004", "addrNo": "T1", "password": "246810", "moneyPassword": "018642",
                 "phone": "134****0006", "certificateNo": "110101198606060066", "currencyNo": "CNY", "preEquity": 500000,
                 "billConfirmed": true, "trustDevices": [], "riskCommodities": [],
                 "etfShares": {"SSE|T|FUNDS|510050": 30000}, "etfLocked": {"SSE|T|FUNDS|510050": 10000},
                 "positions": [{"contractNo": "SSE|O|510050|2405C2500", "direct": "S", "hedge": "C", "qty": 1, "avgPrice": 0.12}]},
                {"companyNo": "DPR", "userNo": "20001", "addrNo": "D1", "password": "112233", "moneyPassword": "332211",
                 "phone": "136****0004", "certificateNo": "110101199404040044", "currencyNo": "CNY", "preEquity": 300000,
                 "billConfirmed": true, "trustDevices": [], "riskCommodities": []},
                {"companyNo": "SMG", "userNo": "30001", "addrNo": "G1", "password": "224466", "moneyPassword": "664422",
                 "phone": "135****0005", "certificateNo": "110101199505050055", "currencyNo": "CNY", "preEquity": 300000,
                 "billConfirmed": true, "trustDevices": [], "riskCommodities": []}
              ],
              "eddaBanks": [
                {"bankCode": "003", "bankNameCN": "渣打银行", "bankNameTC": "渣打銀行", "bankNameEN": "Standard Chartered", "currencyNo": "HKD"},
                {"bankCode": "004", "bankNameCN": "汇丰银行", "bankNameTC": "匯豐銀行", "bankNameEN": "HSBC", "currencyNo": "HKD"}
              ],
              "eddaCashLimits": [{"currencyNo": "HKD", "eddaLimitValue": 100}],
              "eddaAgreement": "<DisclaimerCH><Title>eDDA 授权协议</Title><Content>&lt;p&gt;授权本公司按您的指示从所登记的银行账户扣款入金。&lt;/p&gt;</Content></DisclaimerCH>",
              "gmCerts": [
                {"certID": "CERT-0001", "certInfo": "C=CN/CN=30001/O=SM2 CA/OU=Trade/E=ca@example.org/20260101000000/20271231235959",
                 "certBefore": "2026-01-01T00:00:00", "certAfter": "2027-12-31T23:59:59", "issueCommonName": "SM2 CA",
                 "userCertCid": "CERT-0001", "termDesc": "device-0001", "isCurrent": 1}
              ]
            }
            """;
}
