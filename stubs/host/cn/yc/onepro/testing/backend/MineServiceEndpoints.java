package cn.yc.onepro.testing.backend;

/** The backend stand-in's endpoints for mine: deductions, mailboxes, messages, pay password, loans, wallet, service centre. */
class MineServiceEndpoints {
    MineServiceEndpoints(Backend backend) {
    }
}
