package cn.yc.onepro.testing.backend;

/** The backend stand-in's endpoints for terminals: transfer, pick, tiers, records, manager, returns, recall, to-do, recruit, QR cards, bind merchant. */
class TerminalEndpoints {
    TerminalEndpoints(Backend backend) {
    }
}
