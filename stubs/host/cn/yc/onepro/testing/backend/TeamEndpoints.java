package cn.yc.onepro.testing.backend;

/** The backend stand-in's endpoints for team, merchants and team debt (module/team, teamDebt). */
class TeamEndpoints {
    TeamEndpoints(Backend backend) {
    }
}
